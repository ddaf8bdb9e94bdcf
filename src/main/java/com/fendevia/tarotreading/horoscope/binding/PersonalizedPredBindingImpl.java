/*
 * Binds the personalized prediction layout, which includes a default recycler-view layout inside
 * its footer. The constructor maps eight slots, passes four views to the base class, keeps the
 * root, content and footer layouts, and registers the included layout's binding as a child. Each
 * lifecycle call also reaches that child: invalidating, checking for pending work and executing
 * bindings all act on it as well as on this binding's own dirty flag.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.R;

public class PersonalizedPredBindingImpl extends PersonalizedPredBinding {

    /**
     * Sized 8 to match the bindings array; only the entry for slot 2 is filled.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);

    private static final SparseIntArray viewsWithIds;

    static {
        // The footer layout in slot 2 includes layout_recycler_view_default, whose binding is
        // placed in slot 6.
        includes.setIncludes(2, new String[] {"layout_recycler_view_default"},
            new int[] {6}, new int[] {R.layout.layout_recycler_view_default});
        viewsWithIds = new SparseIntArray();
        // Slots 3, 4, 5 and 7 come from view ids; slots 0 to 2 are found by binding tag and slot 6
        // holds the included binding.
        viewsWithIds.put(R.id.toolbar_lay, 3);
        viewsWithIds.put(R.id.progress_lay, 4);
        viewsWithIds.put(R.id.network_lay, 5);
        viewsWithIds.put(R.id.viewPager, 7);
    }
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.LinearLayout footerLayout;
    private final com.fendevia.tarotreading.horoscope.binding.DefaultRecyclerBinding recyclerBinding;

    public PersonalizedPredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private PersonalizedPredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (View) bindings[4]
            , (View) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[2];
        this.footerLayout.setTag(null);
        this.recyclerBinding = (com.fendevia.tarotreading.horoscope.binding.DefaultRecyclerBinding) bindings[6];
        // Registers the included binding as a child of this one, tying it to this binding's
        // rebinding.
        setContainedBinding(this.recyclerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes a full rebind refresh the recycler layout as well.
        recyclerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, even when this binding's own flag is
        // 0.
        if (recyclerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setActivity(com.fendevia.tarotreading.horoscope.screen.PersonalizedPredActivity Activity) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass, after this binding's flag is
        // cleared.
        executeBindingsOn(recyclerBinding);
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
