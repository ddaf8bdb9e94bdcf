/*
 * Binds the subscription-management layout: a LinearLayout root, an inner LinearLayout, and 25
 * views found by ID in slots 2 to 26 of a 27-slot array. The private constructor casts every slot
 * and passes them to SubManageBinding in its parameter order, which is not the slot order. It then
 * clears the tags on the two outer layouts, attaches itself to the root and invalidates. The
 * binding keeps one dirty-flag word: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings tests it. No variables or observable fields are bound.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.adfree.SubManageActivity;

public class ActivitySubManageBinding extends SubManageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins with every bit set; only its zero or nonzero state is read.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 0 and 1 are left out of the ID map, so numbering here starts at 2; the root and
        // the inner layout take those first two slots.
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.toolbar_lay, 2);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtPriceChange, 3);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.cardAdView, 4);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtPlanActiveColorAd, 5);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtSubON, 6);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtSubExpire, 7);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtRenewal, 8);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llManageSub, 9);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtHoldAd, 10);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.cardPPView, 11);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtPlanActiveColorPP, 12);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtSubONPP, 13);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtSubExpirePP, 14);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtRenewalPP, 15);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llManageSubPP, 16);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtHoldPP, 17);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.testCardView, 18);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.testtxtPlanActiveColor, 19);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.testtxtSubON, 20);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.testtxtSubExpire, 21);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.testtxtRenewal, 22);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.testllManageSub, 23);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.testtxtHold, 24);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.llHoldShow, 25);
        sViewsWithIds.put(com.fendevia.tarotreading.horoscope.R.id.txtFixHold, 26);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout containerLayout;

    public ActivitySubManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 27 must be at least one more than the highest slot in sViewsWithIds, 26, or
        // the casts below would index past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ActivitySubManageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: slot 4 (cardAdView) is the first argument and slot 11
        // (cardPPView) the second, while toolbar_lay from slot 2 goes in 13th as a plain View;
        // SubManageBinding exposes 13 of these views as fields.
        super(bindingComponent, root, 0, (CardView) bindings[4], (CardView) bindings[11], (LinearLayout) bindings[25], (LinearLayout) bindings[9], (LinearLayout) bindings[16], (CardView) bindings[18], (LinearLayout) bindings[23], (TextView) bindings[24], (TextView) bindings[19], (TextView) bindings[22], (TextView) bindings[21], (TextView) bindings[20], (View) bindings[2], (TextView) bindings[26], (TextView) bindings[10], (TextView) bindings[17], (TextView) bindings[5], (TextView) bindings[12], (TextView) bindings[3], (TextView) bindings[8], (TextView) bindings[15], (TextView) bindings[7], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[13]);


        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Slot 1 has no entry in the ID map; it is read as a LinearLayout and, like the root, has
        // its tag cleared.
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);

        // Attaches this binding to the root view so it can be found from that view.
        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void setHandler(@Nullable SubManageActivity Handler) {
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
            // Sets a nonzero flag before requesting the rebind, so hasPendingBindings already
            // reports true once the request is made.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Variables are only set through setHandler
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
