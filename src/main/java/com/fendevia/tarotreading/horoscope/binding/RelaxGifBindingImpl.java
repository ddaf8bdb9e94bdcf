/*
 * Concrete binding for the relax screen. mapBindings fills three slots: the root found by its tag,
 * then the message and the button found by id. The constructor casts those slots into the base
 * order, clears the root tag and invalidates. setActivity only stores the activity, and
 * executeBindings only resets the flag.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.RelaxGifActivity;

/**
 * Maps the relax screen's views. The activity sets its own click listeners, so a binding pass
 * has nothing to apply.
 */
public class RelaxGifBindingImpl extends RelaxGifBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the two ids take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        // The message takes slot 1 and the button slot 2, which the constructor reads button
        // first.
        sViewsWithIds.put(R.id.txtRelaxMsg, 1);
        sViewsWithIds.put(R.id.btnStart, 2);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public RelaxGifBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 is the highest slot, 2, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RelaxGifBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants the button first, so bindings[2] is passed ahead of
        // bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root was found through its layout tag, so that tag is cleared once the view is
        // captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, set here and reset to 0 in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read happens under the same lock as the writes, so the pending state is seen
            // consistently.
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
    public void setActivity(@Nullable RelaxGifActivity Activity) {
        // Neither a flag nor a rebind is needed, since executeBindings ignores the activity.
        this.mActivity = Activity;
    }

    // No observable fields are registered
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag ends the pass, because the activity attaches its own listeners.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
