/*
 * Binds the yes/no result layout: mapBindings fills 15 slots, the constructor casts them into
 * YesNoResultBinding's parameters, and the binding then only tracks whether a first pass is
 * pending. There are no listeners or observable fields, and setVariable accepts no variables.
 * invalidateAll sets flag 0x2 and requests a rebind, and executeBindings clears the flags without
 * touching any view.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;

public class YesNoResultBindingImpl extends YesNoResultBinding {
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 14 are found by id; slot 0 is the root and slot 1 the result layout, both
        // located by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main, 2);
        sViewsWithIds.put(R.id.tarot_result_short_desc, 3);
        sViewsWithIds.put(R.id.img_card_yn, 4);
        sViewsWithIds.put(R.id.tarot_text_yn, 5);
        sViewsWithIds.put(R.id.txtCardType, 6);
        sViewsWithIds.put(R.id.txtCardPlanet, 7);
        sViewsWithIds.put(R.id.txtCardElement, 8);
        sViewsWithIds.put(R.id.tarot_text_answer, 9);
        sViewsWithIds.put(R.id.tvCardKey, 10);
        sViewsWithIds.put(R.id.tv_webview, 11);
        sViewsWithIds.put(R.id.tarot_linking, 12);
        sViewsWithIds.put(R.id.btnShare, 13);
        sViewsWithIds.put(R.id.btnGoHome, 14);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public YesNoResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots and no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private YesNoResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (id main) goes to the parent's rootLayout parameter, while this class's own
        // rootLayout field takes slot 0, so the two names refer to different views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags of the two tagged views, resultLayout and the root.
        this.resultLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first pass.
        invalidateAll();
    }
    
    // setters

    @Override
    public void setResult(@Nullable com.fendevia.tarotreading.horoscope.yes_no_tarot.YesNoResult Result) {
    }
    @Override
    protected void executeBindings() {
        // The pass binds nothing; zeroing the flags is what makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
    public void invalidateAll() {
        synchronized(this) {
            // Any later call sets the flag again, so hasPendingBindings stays true until the
            // scheduled pass runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
