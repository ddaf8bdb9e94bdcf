/*
 * Concrete binding for the description screen. mapBindings fills a ten-slot array with the root,
 * found by its tag, and nine views found by id. The constructor casts each slot into the base
 * class's alphabetical parameter order, clears the root tag and invalidates. setActivity only
 * stores the activity, and executeBindings only resets the flag.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.screen.PridictionDescriptionActivity;

/**
 * Maps the prediction description views. The activity fills the texts and sets the close
 * listener itself, so a binding pass has nothing to apply.
 */
public class PredictionDescriptionBindingImpl extends PredictionDescriptionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the close image and the eight points take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        // Slots follow the on-screen order: the close image is slot 1, and points one to eight are
        // slots 2 to 9.
        sViewsWithIds.put(R.id.ivCross, 1);
        sViewsWithIds.put(R.id.txtPointOne, 2);
        sViewsWithIds.put(R.id.txtPointTwo, 3);
        sViewsWithIds.put(R.id.txtPointThree, 4);
        sViewsWithIds.put(R.id.txtPointFour, 5);
        sViewsWithIds.put(R.id.txtPointFive, 6);
        sViewsWithIds.put(R.id.txtPointSix, 7);
        sViewsWithIds.put(R.id.txtPointSeven, 8);
        sViewsWithIds.put(R.id.txtPointEight, 9);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public PredictionDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 equals the highest slot plus one, here 9 + 1, so every id-mapped view
        // has a place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PredictionDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These casts map slots onto the alphabetical parameter list: slot 9 (Eight), then 6
        // (Five), 5 (Four), 2 (One), 8 (Seven), 7 (Six), 4 (Three), 3 (Two). For example,
        // bindings[2] becomes pointOne. Moving one cast puts the wrong text view in a field.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was found through its layout tag, so that tag is cleared once the view is
        // captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a pass pending, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, set on a full invalidate and reset to 0 by
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variables are only set through setActivity
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setActivity(@Nullable PridictionDescriptionActivity Activity) {
        // No flag is set and no rebind is requested, because executeBindings never reads the
        // activity.
        this.mActivity = Activity;
    }

    // No observable fields are registered
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole pass; hasPendingBindings then returns false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
