/*
 * Binds a two-slot layout: slot 0 is the root LinearLayout and slot 1 the RecyclerView found by
 * ID. There are no variables or observable fields, so a binding pass only clears the dirty flag
 * set by invalidateAll.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;

public class DefaultRecyclerBindingImpl extends DefaultRecyclerBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// No included layouts, so mapBindings receives null here.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rvDefault, 1);
	}
	@NonNull
	private final android.widget.LinearLayout rootLayout;
	private long mDirtyFlags = -1;

	public DefaultRecyclerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills an array of 2, one slot per mapped view.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private DefaultRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
, (androidx.recyclerview.widget.RecyclerView) bindings[1]
);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		// Clears the tag mapBindings used to find the root.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Leaves bit 0x1 set, so hasPendingBindings reports true until the first pass runs.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
			// Only resets the flags; nothing in the layout depends on data.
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
