/*
 * Connects a profile form's views to a FillUserProfileActivity: six views each get a
 * PositionClickListener carrying a fixed source id, and onItemClick turns that id into one
 * activity call. Listeners are built once in the constructor and attached in executeBindings only
 * when bit 0x2 is set, which invalidateAll does. setActivity just stores the target and sets bit
 * 0x1, because each callback reads mActivity when the click happens rather than when listeners are
 * attached.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity;

public class FillUserProfileBindingImpl extends FillUserProfileBinding implements com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener.ItemClickCallback {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// No included layouts; slots 0 to 6 are not in the ID table and are the views whose tags
		// are cleared in the constructor.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.progress_lay, 7);
		sViewsWithIds.put(R.id.network_lay, 8);
		sViewsWithIds.put(R.id.llMain, 9);
		sViewsWithIds.put(R.id.back_button, 10);
		sViewsWithIds.put(R.id.ivProfile, 11);
		sViewsWithIds.put(R.id.txtUserName, 12);
		sViewsWithIds.put(R.id.txtUserEmail, 13);
		sViewsWithIds.put(R.id.spGender, 14);
		sViewsWithIds.put(R.id.spMarital, 15);
	}
	@NonNull
	private final android.widget.RelativeLayout rootLayout;
	/**
	 * Listener for source id 5, attached to saveButton; each callbackN field carries id N.
	 */
	@Nullable
	private final android.view.View.OnClickListener saveClickListener;
	@Nullable
	private final android.view.View.OnClickListener callback6Listener;
	@Nullable
	private final android.view.View.OnClickListener callback3Listener;
	@Nullable
	private final android.view.View.OnClickListener callback4Listener;
	@Nullable
	private final android.view.View.OnClickListener callback2Listener;
	@Nullable
	private final android.view.View.OnClickListener callback1Listener;
	/**
	 * Bit 0x1 marks the activity as changed and bit 0x2 a full rebind; only 0x2 is acted on in
	 * executeBindings.
	 */
	private long mDirtyFlags = -1;

	public FillUserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Sixteen slots: the root, six tagged views and nine views found by ID.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
	}

	private FillUserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass parameter order, not slot order: slot 10 is passed first
		// and slot 5 second.
		super(bindingComponent, root, 0
, (android.widget.RelativeLayout) bindings[10]
, (android.widget.Button) bindings[5]
, (androidx.appcompat.widget.AppCompatImageView) bindings[1]
, (androidx.appcompat.widget.AppCompatImageView) bindings[11]
, (android.widget.LinearLayout) bindings[9]
, (android.view.View) bindings[8]
, (android.view.View) bindings[7]
, (androidx.appcompat.widget.AppCompatSpinner) bindings[14]
, (androidx.appcompat.widget.AppCompatSpinner) bindings[15]
, (androidx.appcompat.widget.AppCompatEditText) bindings[2]
, (androidx.appcompat.widget.AppCompatEditText) bindings[4]
, (androidx.appcompat.widget.AppCompatEditText) bindings[3]
, (TextView) bindings[6]
, (TextView) bindings[13]
, (TextView) bindings[12]
);
		this.saveButton.setTag(null);
		this.profileImage.setTag(null);
		// The root is kept only in this class, from slot 0, since the superclass keeps no root
		// field.
		this.rootLayout = (android.widget.RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.firstEditText.setTag(null);
		this.secondEditText.setTag(null);
		this.thirdEditText.setTag(null);
		this.titleText.setTag(null);
		setRootTag(root);
		// each listener reports its source id to onItemClick
		saveClickListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 5);
		callback6Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 6);
		callback3Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 3);
		callback4Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 4);
		callback2Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 2);
		callback1Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 1);
		// Sets the flags to 2 and schedules the first pass, which attaches all six listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Overwrites rather than ORs, so a pending 0x1 is dropped; 2 alone still triggers
			// every listener attachment.
			mDirtyFlags = 2;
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
		long dirtyFlags;
		synchronized(this) {
			// Copies and clears the flags under the lock, so a setActivity arriving during the
			// pass is kept for the next one.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Example: after invalidateAll the flags are 2 and 2 & 2 is nonzero, so listeners attach;
		// after only setActivity they are 1 and 1 & 2 is 0, so nothing changes.
		if ((dirtyFlags & 0x2L) != 0) {
					this.saveButton.setOnClickListener(saveClickListener);
					this.profileImage.setOnClickListener(callback1Listener);
					this.firstEditText.setOnClickListener(callback2Listener);
					this.secondEditText.setOnClickListener(callback4Listener);
					this.thirdEditText.setOnClickListener(callback3Listener);
					this.titleText.setOnClickListener(callback6Listener);
		}
	}

	@Override
	public final void onItemClick(int __sourceId, @Nullable View _view) {
		switch(__sourceId) {
			case 1: {
				// Reads the field into a local once so the null check and the call use the same
				// reference.
				com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity mActivity = this.mActivity;
				// mActivity != null
				boolean mActivityJavaLangObjectNull;
				mActivityJavaLangObjectNull = (mActivity) != (null);
				if (mActivityJavaLangObjectNull) {
					mActivity.goBack();
				}
				break;
			}
			case 2: {
				com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity mActivity = this.mActivity;
				// mActivity != null
				boolean mActivityJavaLangObjectNull;
				mActivityJavaLangObjectNull = (mActivity) != (null);
				if (mActivityJavaLangObjectNull) {
					mActivity.onBirthDateClick();
				}
				break;
			}
			case 3: {
				com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity mActivity = this.mActivity;
				// mActivity != null
				boolean mActivityJavaLangObjectNull;
				mActivityJavaLangObjectNull = (mActivity) != (null);
				if (mActivityJavaLangObjectNull) {
					mActivity.onBirthTimeClick();
				}
				break;
			}
			case 4: {
				com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity mActivity = this.mActivity;
				// mActivity != null
				boolean mActivityJavaLangObjectNull;
				mActivityJavaLangObjectNull = (mActivity) != (null);
				if (mActivityJavaLangObjectNull) {
					mActivity.openCitySelection();
				}
				break;
			}
			case 5: {
				com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity mActivity = this.mActivity;
				// mActivity != null
				boolean mActivityJavaLangObjectNull;
				mActivityJavaLangObjectNull = (mActivity) != (null);
				if (mActivityJavaLangObjectNull) {
					mActivity.onRetryClick();
				}
				break;
			}
			case 6: {
				com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity mActivity = this.mActivity;
				// mActivity != null
				boolean mActivityJavaLangObjectNull;
				mActivityJavaLangObjectNull = (mActivity) != (null);
				if (mActivityJavaLangObjectNull) {
					mActivity.skipToHome();
				}
				break;
			}
		}
	}

	@Override
	public void setActivity(@Nullable FillUserProfileActivity Activity) {
		// Assigned before the flag and notification so that observers and later clicks already see
		// the new activity.
		this.mActivity = Activity;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Notifies property-change callbacks registered on this binding with field id 1.
		notifyPropertyChanged(1);
		// Schedules a pass; with only bit 0x1 set it attaches nothing, since listeners read
		// mActivity at click time.
		super.requestRebind();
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
