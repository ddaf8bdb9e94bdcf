/*
 * Binds the before-login layout and turns its three clickable views into calls on the activity:
 * the first button opens sign-up, the second opens login and the image view goes back. Each view
 * gets a PositionClickListener built with a number and this binding as callback, and onItemClick
 * uses that number to pick the activity method. setActivity stores the activity for those clicks,
 * and executeBindings attaches the listeners on the first rebind after a full invalidation.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.screen.BeforeDpLoginShowActivity;
import com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener;

public class BeforeDpLoginBinding extends AbstractBeforeDpLoginBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * No view is looked up by id: all four views, root included, are found by their binding tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.Button firstButton;
    private final android.widget.Button secondButton;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener thirdClickListener;
    private final android.view.View.OnClickListener firstClickListener;

    public BeforeDpLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root layout, 1 and 2 the buttons, 3 the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private BeforeDpLoginBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            );
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (android.widget.Button) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[2];
        this.secondButton.setTag(null);
        setRootTag(root);
        // The numbers 1, 2 and 3 match the cases in onItemClick; the listeners are built after the
        // views are mapped and before invalidateAll, so they exist when executeBindings first
        // attaches them.
        secondClickListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 2);
        thirdClickListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 3);
        firstClickListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setActivity(BeforeDpLoginShowActivity Activity) {
        // The field is written before the rebind is requested, and click handling reads it at tap
        // time, so setting a new activity redirects taps without re-attaching listeners.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceViewId, android.view.View callbackArg_0) {
        // Example: tapping the image view, whose listener was built with number 3, reaches case 3
        // and calls goBack; if setActivity has not been called, activity is null and the tap does
        // nothing. A number with no case is ignored.
        boolean hasActivity = false;
        // Copied to a local once so the null check and the call use the same reference.
        BeforeDpLoginShowActivity activity = this.activity;

        switch (sourceViewId) {
            case 1: {

                hasActivity = (activity != null);
                if (hasActivity) {
                    activity.openSignUp();
                }
                break;
            }
            case 2: {

                hasActivity = (activity != null);
                if (hasActivity) {
                    activity.openLogin();
                }
                break;
            }
            case 3: {

                hasActivity = (activity != null);
                if (hasActivity) {
                    activity.goBack();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2; setActivity sets just 0x1, which attaches nothing, so
        // listeners are set once per full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            this.imageView.setOnClickListener(thirdClickListener);
            this.firstButton.setOnClickListener(firstClickListener);
            this.secondButton.setOnClickListener(secondClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // Variables are only set through setActivity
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
