/*
 * Binds the tarot card description layout. The public constructor maps the view tree into 13
 * slots. Slots 0 to 2 hold the tagged LinearLayouts, and slots 3 to 12 hold the views registered
 * by id in sViewsWithIds. The private constructor hands slots 2 to 12 to TarotCardDescBindingBase
 * and keeps the container and content layouts itself. It then clears the three layout tags and
 * invalidates. No flag bit drives an expression, so executeBindings only resets the dirty flag.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescResult;

public class TarotCardDescBinding extends TarotCardDescBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The registered views start at slot 3, after the three tagged layouts in slots 0 to 2.
        sViewsWithIds.put(R.id.imgCard, 3);
        sViewsWithIds.put(R.id.txtCardName, 4);
        sViewsWithIds.put(R.id.txtCardType, 5);
        sViewsWithIds.put(R.id.txtPlanet, 6);
        sViewsWithIds.put(R.id.txtCardPlanet, 7);
        sViewsWithIds.put(R.id.txtCardElement, 8);
        sViewsWithIds.put(R.id.iv_shadow_lay, 9);
        sViewsWithIds.put(R.id.tvCardKey, 10);
        sViewsWithIds.put(R.id.txtDes, 11);
        sViewsWithIds.put(R.id.webView, 12);
    }

    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout llCardContainer;
    private final android.widget.LinearLayout llContent;

    public TarotCardDescBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the three tagged layouts plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TarotCardDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. A cast that
        // doesn't match the view at that slot throws ClassCastException when the layout is bound.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (View) bindings[9]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[6]
                , (WebView) bindings[12]
                );
        // llCardDetails is a base-class field set during super, so its tag can only be cleared
        // after super returns.
        this.llCardDetails.setTag(null);
        this.llCardContainer = (android.widget.LinearLayout) bindings[0];
        this.llCardContainer.setTag(null);
        // The content layout comes from slot 1 and is kept here as a private field instead of in
        // the base.
        this.llContent = (android.widget.LinearLayout) bindings[1];
        this.llContent.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full invalidation sets bit 0x2 and then schedules a rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setResult(TarotCardDescResult result) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with hasPendingBindings, which reads the same flags
            // under the same monitor.
            mDirtyFlags = 0;
        }
    }

    // Variables are only set through setResult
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
