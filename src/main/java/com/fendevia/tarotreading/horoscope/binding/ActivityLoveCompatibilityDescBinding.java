/*
 * Binds the love-compatibility description layout: a LinearLayout root in slot 0 and two views
 * found by ID, the ivCross image in slot 1 and the ll_sample_report layout in slot 2, given to
 * LoveCompatibilityDescBindingBase. Construction maps a three-slot array, casts the slots and
 * invalidates once. After that, the dirty-flag word set by invalidateAll and cleared by
 * executeBindings is the only state it keeps. There are no variables or observable fields, so
 * setVariable and onFieldChange always return false.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.R;

public class ActivityLoveCompatibilityDescBinding extends LoveCompatibilityDescBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending; invalidateAll sets it to 0x1 and
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ivCross, 1);
        sViewsWithIds.put(R.id.ll_sample_report, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    public ActivityLoveCompatibilityDescBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityLoveCompatibilityDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (LinearLayout) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Taken under the same lock as invalidateAll and hasPendingBindings, so a flag set from
        // another thread is not lost.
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
