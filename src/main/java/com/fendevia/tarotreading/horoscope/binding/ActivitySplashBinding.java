/*
 * Binds the splash layout: a RelativeLayout root in slot 0 and five views found by ID in slots 1
 * to 5. These are passed to SplashActivityBinding in an order that differs from their slots. The
 * constructor maps a six-slot array, casts each slot, attaches the binding to the root and
 * invalidates it once. A single dirty-flag word, set by invalidateAll and cleared by
 * executeBindings, is the only state, and no variables or observable fields are bound.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.screen.SplashActivity;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivitySplashBinding extends SplashActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.splash_one, 1);
        sViewsWithIds.put(R.id.ivSplashLogo, 2);
        sViewsWithIds.put(R.id.splashText, 3);
        sViewsWithIds.put(R.id.splashTextTag, 4);
        sViewsWithIds.put(R.id.loadingView, 5);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Begins with every bit set; only its zero or nonzero state is read.
     */
    private long mDirtyFlags = -1L;


    public ActivitySplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows SplashActivityBinding's parameters, not the slots: logo from slot
        // 2, indicator from 5, splash_one from 1, then splashText from 3 and splashTextTag from 4,
        // which the base stores as titleText and subtitleText.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[2],          // ivSplashLogo
                (AVLoadingIndicatorView) bindings[5],      // loadingView
                (LinearLayout) bindings[1],                // splash_one (LinearLayout)
                (TextView) bindings[3],                    // splashText
                (TextView) bindings[4]);                   // splashTextTag

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable SplashActivity activity) {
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
            // Example: after construction the flag is 0x2, so this returns true; after
            // executeBindings it is 0 and this returns false.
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
