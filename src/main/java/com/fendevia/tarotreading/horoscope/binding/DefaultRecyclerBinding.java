/*
 * Abstract base for a layout holding a RecyclerView; its constructor forwards the binding
 * component, root view and local field count to ViewDataBinding.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DefaultRecyclerBinding extends ViewDataBinding {

	protected DefaultRecyclerBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull RecyclerView rvDefault) {
		super(_bindingComponent, _root, _localFieldCount);
	}
}
