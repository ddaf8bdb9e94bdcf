/*
 * Binds the tarot result screen. mapBindings fills 13 slots: 0 and 1 are the tagged root
 * RelativeLayout and result LinearLayout, and 2 is the layout the base keeps as llAnim. Slots 3 to
 * 12 are the recycler, image, text views and two buttons registered in sViewsWithIds. The private
 * constructor passes slots 2 to 12 to TarotResultBindingBase in its parameter order and keeps
 * rlRoot and llResult. It then clears the three tags and invalidates. executeBindings evaluates
 * nothing and only resets the dirty flag.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.NewTarotResultActivity;

public class TarotResultBinding extends TarotResultBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids start at slot 3 because slots 0 to 2 hold the tagged layouts.
        sViewsWithIds.put(R.id.rvTarot, 3);
        sViewsWithIds.put(R.id.tarot_img_one, 4);
        sViewsWithIds.put(R.id.tvCardName, 5);
        sViewsWithIds.put(R.id.txtCardType, 6);
        sViewsWithIds.put(R.id.txtCardPlanet, 7);
        sViewsWithIds.put(R.id.txtCardElement, 8);
        sViewsWithIds.put(R.id.tvCardKey, 9);
        sViewsWithIds.put(R.id.tarot_desc_one, 10);
        sViewsWithIds.put(R.id.btnShare, 11);
        sViewsWithIds.put(R.id.btnGoHome, 12);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout llResult;
    private final android.widget.RelativeLayout rlRoot;

    public TarotResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: three tagged layouts plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TarotResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match TarotResultBindingBase's parameters: buttons first, then llAnim,
        // the recycler, description, image and text views. For example, btnGoHome is slot 12 but
        // comes first.
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[12]
                , (AppCompatButton) bindings[11]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[10]
                , (AppCompatImageView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
                );
        // llAnim was assigned from slot 2 by the base constructor, so its tag is cleared here like
        // the layouts kept locally.
        this.llAnim.setTag(null);
        // Slot 0 is the root RelativeLayout, held as a private field of this class.
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.llResult = (android.widget.LinearLayout) bindings[1];
        this.llResult.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind. The constructor ends here, so the binding starts pending.
            mDirtyFlags = 0x2L;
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

    @Override
    public void setActivity(@Nullable NewTarotResultActivity Activity) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears under the lock that hasPendingBindings also takes, so after this pass it
            // reports false.
            mDirtyFlags = 0;
        }
    }

    // Variables are only set through setActivity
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
