/*
 * Binds the home screen: a DrawerLayout root, a NavigationView, and an included
 * layout_new_home_design whose own binding becomes homeContent. No view is found by ID; the
 * included layout fills slot 2 of the three-slot array through sIncludes. The included binding is
 * registered as a child. executeBindings, hasPendingBindings and invalidateAll each handle this
 * binding's own dirty flag and then pass through to it, so the home screen counts as dirty while
 * either part is.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;

public class ActivityNewHomeBinding extends NewHomeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // The size 3 matches the slot count given to mapBindings; the include sits inside the view
        // in slot 0 and its binding lands in slot 2.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_new_home_design"}, new int[]{2}, new int[]{R.layout.layout_new_home_design});
        sViewsWithIds = null;
    }

    public ActivityNewHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityNewHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included layout's binding rather than a view, so it is cast to
        // LoadingScreenBinding.
        super(bindingComponent, root, 1, (DrawerLayout) bindings[0], (LoadingScreenBinding) bindings[2], (NavigationView) bindings[1]);
        this.drawerLayout.setTag(null);
        // Registers homeContent as a child binding of this one.
        setContainedBinding(this.homeContent);
        this.navigationView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setActivity(@Nullable NewHomeActivity Activity) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

        // Runs the child's pending bindings after clearing this binding's flag, so one
        // executePendingBindings call on the home binding updates both.
        executeBindingsOn(homeContent);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Example: when the own flag is 0 but homeContent is still dirty, the child check
            // below returns true.
            if (mDirtyFlags != 0L) return true;
        }
        return (this.homeContent.hasPendingBindings());

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // Invalidates the child as well, so a full refresh reaches the included layout too.
        this.homeContent.invalidateAll();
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
