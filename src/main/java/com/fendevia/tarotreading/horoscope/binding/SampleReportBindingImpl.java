/*
 * Concrete binding for the sample report layout. The public constructor has mapBindings walk the
 * root into a three-slot array: slot 0 is the tagged LinearLayout kept as llSample, and slots 1
 * and 2 are the cross icon and report layout placed by sViewsWithIds. The private constructor
 * casts those slots, clears the container's tag and invalidates. The binding has no variables, so
 * executeBindings only clears the dirty flags.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;

public class SampleReportBindingImpl extends SampleReportBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The named views take slots 1 and 2 because slot 0 holds the tagged container.
        sViewsWithIds.put(R.id.ivCross, 1);
        sViewsWithIds.put(R.id.ll_sample_report, 2);
    }

    /**
     * Starts with all bits set, so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    private final android.widget.LinearLayout llSample;

    public SampleReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the container at 0 plus the two ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SampleReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[2]
                );
        this.llSample = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to place this view in slot 0.
        this.llSample.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so executeBindings runs once for the fresh
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit this layout uses.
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flags under the same lock that
            // hasPendingBindings uses is the whole rebind.
            mDirtyFlags = 0;
        }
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
