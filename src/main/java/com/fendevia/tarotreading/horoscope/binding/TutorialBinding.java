/*
 * Binds the tutorial layout, which embeds the flip-card layout as a child binding. sIncludes tells
 * mapBindings to inflate layout_tutorial_flip_card inside the view in slot 2 and put its binding
 * in slot 4. The ad card view goes in slot 5, and slots 0 to 3 are the four card layouts.
 * Invalidation, pending checks and executeBindings are each passed on to includeFlipCard, so the
 * child rebinds along with this binding.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.NewTarotTutorialActivity;

public class TutorialBinding extends TutorialBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 is the slot count the include table is sized for. The single include entry belongs to
        // the view in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            2
            , new String[] {"layout_tutorial_flip_card"}
            , new int[] {4}
            , new int[] {R.layout.layout_tutorial_flip_card});
        sViewsWithIds = new android.util.SparseIntArray();
        // The ad card takes slot 5, after the included binding at 4.
        sViewsWithIds.put(R.id.cvAdViewOne, 5);
    }

    private long mDirtyFlags = -1L;

    private final androidx.appcompat.widget.LinearLayoutCompat llFirstCard;
    private final androidx.appcompat.widget.LinearLayoutCompat llSecondCard;
    private final android.widget.LinearLayout llThirdCard;
    private final android.widget.LinearLayout llFourthCard;

    public TutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: four card layouts, the included binding and the ad card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, where the other bindings in this package pass 0.
        super(bindingComponent, root, 1
                , (CardView) bindings[5]
                , (TutorialFlipCardBinding) bindings[4]
                );
        // Makes this binding the child's container, so a rebind the child requests is routed
        // through this binding.
        setContainedBinding(this.includeFlipCard);
        this.llFirstCard = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.llFirstCard.setTag(null);
        this.llSecondCard = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.llSecondCard.setTag(null);
        this.llThirdCard = (android.widget.LinearLayout) bindings[2];
        this.llThirdCard.setTag(null);
        this.llFourthCard = (android.widget.LinearLayout) bindings[3];
        this.llFourthCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 marks a full rebind. The child is invalidated too, so both bindings are redrawn.
            mDirtyFlags = 0x4L;
        }
        this.includeFlipCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent can have clean flags and still be pending while the child has dirty flags.
        if (this.includeFlipCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable NewTarotTutorialActivity Activity) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared, so one pass
        // updates both.
        executeBindingsOn(includeFlipCard);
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
