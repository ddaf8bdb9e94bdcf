/*
 * Binds the flip-card tutorial layout: a LinearLayoutCompat root in slot 0 and fifteen views found
 * by ID in slots 1 to 15 of a 16-slot array. The IDs run heading, then message, then three cards
 * of four consecutive slots each (container, image, number text, text), then the start button. The
 * private constructor passes those views to TutorialFlipCardBinding grouped by kind rather than by
 * card, then invalidates once. After that, the only state is the dirty-flag word toggled by
 * invalidateAll and executeBindings; nothing is bound to variables.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.R;

public class LayoutTutorialFlipCardBinding extends TutorialFlipCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {


        // Card one takes slots 3 to 6, card two 7 to 10 and card three 11 to 14, each as
        // container, image, number text, text.
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtTopHeading, 1);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtHeadingMsg, 2);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.rlCardOneView, 3);
        sViewsWithIds.put(R.id.ivTutorialOne, 4);
        sViewsWithIds.put(R.id.txtCardNoOne, 5);
        sViewsWithIds.put(R.id.txtCardOne, 6);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.rlCardTwoView, 7);
        sViewsWithIds.put(R.id.ivTutorialTwo, 8);
        sViewsWithIds.put(R.id.txtCardNoTwo, 9);
        sViewsWithIds.put(R.id.txtCardTwo, 10);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.rlCardThreeView, 11);
        sViewsWithIds.put(R.id.ivTutorialThree, 12);
        sViewsWithIds.put(R.id.txtCardNoThree, 13);
        sViewsWithIds.put(R.id.txtCardThree, 14);
        sViewsWithIds.put(R.id.btnStart, 15);
    }

    @NonNull
    private final LinearLayoutCompat rootLayout;

    private long mDirtyFlags = -1L;


    public LayoutTutorialFlipCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover the root plus the highest ID slot, 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private LayoutTutorialFlipCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are grouped by kind to match TutorialFlipCardBinding's parameter list: the
        // start view from slot 15 comes first, then the images of cards one, three and two (slots
        // 4, 12, 8), then their containers (3, 11, 7), and so on. Slot 15 is cast to TextView, the
        // type that constructor declares for btnStart.
        super(bindingComponent, root, 0
                , (TextView) bindings[15]

                , (AppCompatImageView) bindings[4]

                , (AppCompatImageView) bindings[12]

                , (AppCompatImageView) bindings[8]

                , (RelativeLayout) bindings[3]

                , (RelativeLayout) bindings[11]

                , (RelativeLayout) bindings[7]

                , (TextView) bindings[5]

                , (TextView) bindings[13]

                , (TextView) bindings[9]

                , (TextView) bindings[6]

                , (TextView) bindings[14]

                , (TextView) bindings[10]

                , (TextView) bindings[2]

                , (TextView) bindings[1]

         );


        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Leaves the binding dirty so the first rebind pass runs and clears the flag.
        invalidateAll();


    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }


    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here, since hasPendingBindings only compares the flag with
            // zero.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // No variables
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    // No observable fields are registered
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
