/*
 * Binds a layout of 17 mapped views to the fields of LoadingScreenBinding and nests the binding of
 * one included layout. The public constructor maps the view tree once using the static include and
 * ID tables, and the private one casts each array slot into the superclass and schedules a first
 * pass. invalidateAll, hasPendingBindings and executeBindings each act on this binding's own dirty
 * flags and then on the included binding, so a rebind here also flushes the nested one.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.R;

public class DashboardBindingImpl extends LoadingScreenBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// The included layout is found under the view at slot 2 and its binding is stored at slot
		// 5, so bindings[5] below is a DefaultRecyclerBinding rather than a View.
		sIncludes = new IncludedLayouts(17);
		sIncludes.setIncludes(2
				, new String[] {"layout_recycler_view_default"}
				, new int[] {5}
				, new int[] {R.layout.layout_recycler_view_default});
		// Views found by resource ID take slots 3, 4 and 6 to 16; slots 0 to 2 and 5 are not in
		// this table.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.progress_lay, 3);
		sViewsWithIds.put(R.id.progress_lay_simple, 4);
		sViewsWithIds.put(R.id.tv_tarot_life, 6);
		sViewsWithIds.put(R.id.tab_dashboard_lay, 7);
		sViewsWithIds.put(R.id.toolbar_lay, 8);
		sViewsWithIds.put(R.id.ic_menu, 9);
		sViewsWithIds.put(R.id.txtDashboard, 10);
		sViewsWithIds.put(R.id.iv_user_profile, 11);
		sViewsWithIds.put(R.id.iv_resolutions, 12);
		sViewsWithIds.put(R.id.gif_ask_ques_anim, 13);
		sViewsWithIds.put(R.id.txtUser, 14);
		sViewsWithIds.put(R.id.llUpdateDownloading, 15);
		sViewsWithIds.put(R.id.PBAppUpdate, 16);
	}
	/**
	 * Starts with every bit set; the constructor's invalidateAll replaces it with 2 before any
	 * binding pass.
	 */
	private long mDirtyFlags = -1;

	public DashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
	}

	private DashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slot order here must match the superclass parameter order; a wrong index makes a cast
		// fail with ClassCastException at construction.
		super(bindingComponent, root, 1
, (android.widget.ProgressBar) bindings[16]
, (com.fendevia.tarotreading.horoscope.util.GifView) bindings[13]
, (android.widget.FrameLayout) bindings[9]
, (DefaultRecyclerBinding) bindings[5]
, (androidx.appcompat.widget.AppCompatImageView) bindings[12]
, (androidx.appcompat.widget.AppCompatImageView) bindings[11]
, (android.widget.LinearLayout) bindings[2]
, (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
, (android.widget.LinearLayout) bindings[15]
, (android.view.View) bindings[3]
, (android.view.View) bindings[4]
, (android.widget.RelativeLayout) bindings[1]
, (android.widget.RelativeLayout) bindings[7]
, (android.widget.LinearLayout) bindings[8]
, (TextView) bindings[6]
, (TextView) bindings[10]
, (TextView) bindings[14]
);
		// Makes the included binding treat this binding as its container.
		setContainedBinding(loaderInclude);
		this.adLayout.setTag(null);
		this.contentLayout.setTag(null);
		this.toolbarLayout.setTag(null);
		setRootTag(root);
		// Schedules the first binding pass; this also invalidates the included binding.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 2;
		}
		// Marks the nested binding dirty too, so the next pass refreshes both.
		loaderInclude.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included binding counts as pending here, even when this binding's
		// own flags are 0.
		if (loaderInclude.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
		// No views of this layout are bound from data; the pass only runs any pending bindings of
		// the included layout.
		ViewDataBinding.executeBindingsOn(this.loaderInclude);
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
