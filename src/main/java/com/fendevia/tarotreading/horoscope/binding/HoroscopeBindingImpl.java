/*
 * Binds a sixteen-slot layout to HoroscopeBinding: slot 0 is the root LinearLayout and slots 1 to
 * 15 are views found by ID. The layout has no variables, no observable fields and no included
 * layouts, so invalidateAll sets one dirty bit, hasPendingBindings reports it and executeBindings
 * only clears it; the class does no data binding beyond holding the views.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;

public class HoroscopeBindingImpl extends HoroscopeBinding {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Slot numbers here must match the array indexes read in the constructor; for example
		// R.id.id_webview takes slot 15, which becomes the WebView.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.centerImg, 1);
		sViewsWithIds.put(R.id.txtHorName, 2);
		sViewsWithIds.put(R.id.txtDateFix, 3);
		sViewsWithIds.put(R.id.carouselView, 4);
		sViewsWithIds.put(R.id.ivSelectZodiac, 5);
		sViewsWithIds.put(R.id.rlDailySelect, 6);
		sViewsWithIds.put(R.id.lineDaily, 7);
		sViewsWithIds.put(R.id.rlWeeklySelect, 8);
		sViewsWithIds.put(R.id.lineWeekly, 9);
		sViewsWithIds.put(R.id.rlMonthlySelect, 10);
		sViewsWithIds.put(R.id.line_3, 11);
		sViewsWithIds.put(R.id.lin_nointernet, 12);
		sViewsWithIds.put(R.id.txt_date, 13);
		sViewsWithIds.put(R.id.llView, 14);
		sViewsWithIds.put(R.id.id_webview, 15);
	}
	@NonNull
	private final android.widget.LinearLayout rootLayout;
	private long mDirtyFlags = -1;

	public HoroscopeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings returns 16 slots: the root plus the 15 IDs above.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}

	private HoroscopeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass parameter order, not slot order, so slot 4 (the
		// carousel) comes first.
		super(bindingComponent, root, 0
, (com.fendevia.tarotreading.horoscope.horoscope.Carousel) bindings[4]
, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
, (android.webkit.WebView) bindings[15]
, (androidx.appcompat.widget.AppCompatImageView) bindings[5]
, (android.widget.LinearLayout) bindings[12]
, (androidx.appcompat.widget.AppCompatImageView) bindings[11]
, (androidx.appcompat.widget.AppCompatImageView) bindings[7]
, (androidx.appcompat.widget.AppCompatImageView) bindings[9]
, (android.widget.LinearLayout) bindings[14]
, (android.widget.RelativeLayout) bindings[6]
, (android.widget.RelativeLayout) bindings[10]
, (android.widget.RelativeLayout) bindings[8]
, (TextView) bindings[13]
, (TextView) bindings[3]
, (TextView) bindings[2]
);
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		// Clears the tag mapBindings used to find the root.
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Sets bit 0x1 so the binding reports pending work until the first pass runs.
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
			// Nothing in the layout depends on data, so the pass only resets the flags.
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
