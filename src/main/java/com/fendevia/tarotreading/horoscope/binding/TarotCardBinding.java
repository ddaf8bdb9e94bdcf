/*
 * Binds the tarot card result layout as a WebResultBinding with a card image, name, type, planet,
 * element, key, a web view, a link text and a share button. The public constructor maps 14 slots,
 * and the private one passes 13 views to the base class and keeps the outer layout itself. There
 * are no variables and no expressions, so a rebind only clears the dirty flag.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.R;

public class TarotCardBinding extends WebResultBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 2 to 13 come from view ids; slots 0 and 1 are found by binding tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.mains, 2);
        viewsWithIds.put(R.id.tarot_result_short_desc, 3);
        viewsWithIds.put(R.id.img_card, 4);
        viewsWithIds.put(R.id.tarot_name, 5);
        viewsWithIds.put(R.id.txtCardType, 6);
        viewsWithIds.put(R.id.txtCardPlanet, 7);
        viewsWithIds.put(R.id.txtCardElement, 8);
        viewsWithIds.put(R.id.tvCardKey, 9);
        viewsWithIds.put(R.id.webView, 10);
        viewsWithIds.put(R.id.tv_webview, 11);
        viewsWithIds.put(R.id.tarot_linking, 12);
        viewsWithIds.put(R.id.btnShare, 13);
    }
    private final android.widget.LinearLayout mboundView0;

    public TarotCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots, one more than the highest slot used, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private TarotCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the base constructor: for example slot 13 is the share button, slot 4
        // the card image and slot 10 the web view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.webkit.WebView) bindings[10]
            );
        // Clears the binding tags the lookup relied on for the tag-found views, including the root
        // in slot 0.
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single 0x2 bit, so hasPendingBindings
                // reports true until the next executeBindings.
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
    protected void executeBindings() {
        // Clearing the flag is the whole rebind here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // No variables
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    // No observable fields are registered
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
