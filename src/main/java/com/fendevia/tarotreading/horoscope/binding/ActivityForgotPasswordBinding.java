/*
 * Binds the forgot-password layout: a RelativeLayout root plus six views found by ID, handed to
 * ForgotPasswordBinding. The public constructor lets ViewDataBinding.mapBindings fill a seven-slot
 * array, and the private one casts those slots, attaches the binding to the root and marks it
 * dirty. Rebinds go through a single dirty-flag word: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero. No variables or
 * observable fields are bound, so a rebind only resets the flag.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.userauthentication.ForgotPasswordActivity;

public class ActivityForgotPasswordBinding extends ForgotPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is kept for the root, so the IDs
     * start at slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.includedToolbar, 1);
        sViewsWithIds.put(R.id.progress_lay, 2);
        sViewsWithIds.put(R.id.svMain, 3);
        sViewsWithIds.put(R.id.et_email, 4);
        sViewsWithIds.put(R.id.txtPolicyEula, 5);
        sViewsWithIds.put(R.id.btn_continue, 6);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so every bit is set before the constructor calls invalidateAll; other code only
     * tests it against zero.
     */
    private long mDirtyFlags = -1L;

    public ActivityForgotPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityForgotPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: the button from slot 6 goes first and the email
        // field from slot 4 second, while the toolbar and progress slots are passed as plain View.
        super(bindingComponent, root, 0, (Button) bindings[6], (AppCompatEditText) bindings[4], (View) bindings[1], (View) bindings[2], (ScrollView) bindings[3], (TextView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks the binding dirty so the first pass after construction runs executeBindings.
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable ForgotPasswordActivity Activity) {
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
