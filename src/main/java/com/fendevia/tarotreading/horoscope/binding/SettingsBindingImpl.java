/*
 * Connects a settings screen's rows to a SettingsActivity: nine views each get a
 * PositionClickListener with a fixed source id, and onItemClick maps that id to one activity call.
 * The constructor maps 23 slots, keeps the root and seven rows locally and hands the rest to
 * SettingsBinding, then builds all listeners before invalidateAll. executeBindings attaches the
 * listeners only when bit 0x2 is set, while setActivity only stores the target and sets bit 0x1,
 * because each callback reads activity at click time.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.screen.SettingsActivity;

public class SettingsBindingImpl extends SettingsBinding implements com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener.ItemClickCallback {

	@Nullable
	private static final IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// No included layouts; slots 0 to 9 are not in the ID table and are the views whose tags
		// are cleared in the constructor, while 10 to 22 come from the IDs below.
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar_lay, 10);
		sViewsWithIds.put(R.id.scSoundCard, 11);
		sViewsWithIds.put(R.id.scSound, 12);
		sViewsWithIds.put(R.id.scNotification, 13);
		sViewsWithIds.put(R.id.txtFaq, 14);
		sViewsWithIds.put(R.id.txtShare, 15);
		sViewsWithIds.put(R.id.txtAbout, 16);
		sViewsWithIds.put(R.id.txtRate, 17);
		sViewsWithIds.put(R.id.txtMore, 18);
		sViewsWithIds.put(R.id.txtContact, 19);
		sViewsWithIds.put(R.id.txtPrivacy, 20);
		sViewsWithIds.put(R.id.viewLogoutAccountLine, 21);
		sViewsWithIds.put(R.id.viewDeleteAccountLine, 22);
	}
	@NonNull
	private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
	/**
	 * Rows from slots 1 to 7; each is given one click listener in executeBindings.
	 */
	@NonNull
	private final android.widget.LinearLayout soundRow;
	@NonNull
	private final android.widget.LinearLayout feedbackRow;
	@NonNull
	private final android.widget.LinearLayout shareRow;
	@NonNull
	private final android.widget.LinearLayout aboutRow;
	@NonNull
	private final android.widget.LinearLayout rateRow;
	@NonNull
	private final android.widget.LinearLayout moreRow;
	@NonNull
	private final android.widget.LinearLayout contactRow;
	/**
	 * Listener for source id 8, attached to secondLayout; each callbackN field carries id N.
	 */
	@Nullable
	private final android.view.View.OnClickListener logoutClickListener;
	@Nullable
	private final android.view.View.OnClickListener callback6Listener;
	@Nullable
	private final android.view.View.OnClickListener callback2Listener;
	@Nullable
	private final android.view.View.OnClickListener callback3Listener;
	@Nullable
	private final android.view.View.OnClickListener callback1Listener;
	@Nullable
	private final android.view.View.OnClickListener callback9Listener;
	@Nullable
	private final android.view.View.OnClickListener callback7Listener;
	@Nullable
	private final android.view.View.OnClickListener callback5Listener;
	@Nullable
	private final android.view.View.OnClickListener callback4Listener;
	/**
	 * Bit 0x1 records an activity change and bit 0x2 a full rebind; executeBindings reads only
	 * 0x2.
	 */
	private long mDirtyFlags = -1;

	public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// 23 slots: the root, seven rows, two layouts passed to the superclass, and thirteen views
		// found by ID.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
	}

	private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass parameter order: slot 9 comes first and 8 second, then
		// the ID-mapped views in a fixed order that must match SettingsBinding's constructor.
		super(bindingComponent, root, 0
, (LinearLayout) bindings[9]
, (LinearLayout) bindings[8]
, (androidx.appcompat.widget.SwitchCompat) bindings[13]
, (androidx.appcompat.widget.SwitchCompat) bindings[12]
, (androidx.appcompat.widget.SwitchCompat) bindings[11]
, (android.view.View) bindings[10]
, (TextView) bindings[16]
, (TextView) bindings[19]
, (TextView) bindings[14]
, (TextView) bindings[18]
, (TextView) bindings[20]
, (TextView) bindings[17]
, (TextView) bindings[15]
, (android.view.View) bindings[22]
, (android.view.View) bindings[21]
);
		this.firstLayout.setTag(null);
		this.secondLayout.setTag(null);
		this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
		this.rootLayout.setTag(null);
		this.soundRow = (android.widget.LinearLayout) bindings[1];
		this.soundRow.setTag(null);
		this.feedbackRow = (android.widget.LinearLayout) bindings[2];
		this.feedbackRow.setTag(null);
		this.shareRow = (android.widget.LinearLayout) bindings[3];
		this.shareRow.setTag(null);
		this.aboutRow = (android.widget.LinearLayout) bindings[4];
		this.aboutRow.setTag(null);
		this.rateRow = (android.widget.LinearLayout) bindings[5];
		this.rateRow.setTag(null);
		this.moreRow = (android.widget.LinearLayout) bindings[6];
		this.moreRow.setTag(null);
		this.contactRow = (android.widget.LinearLayout) bindings[7];
		this.contactRow.setTag(null);
		setRootTag(root);
		// each listener reports its source id to onItemClick
		logoutClickListener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 8);
		callback6Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 6);
		callback2Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 2);
		callback3Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 3);
		callback1Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 1);
		callback9Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 9);
		callback7Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 7);
		callback5Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 5);
		callback4Listener = new com.fendevia.tarotreading.horoscope.ui.listener.PositionClickListener(this, 4);
		// Called last so that every listener field is assigned before a pass can attach them.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Overwrites any pending 0x1; 2 alone is enough for executeBindings to attach all nine
			// listeners.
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
			// Snapshot and reset under the lock, so flags set by setActivity during the pass
			// survive for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Example: invalidateAll leaves 2, and 2 & 2 = 2 attaches the listeners; setActivity alone
		// leaves 1, and 1 & 2 = 0 skips this block.
		if ((dirtyFlags & 0x2L) != 0) {
					// Wiring, by source id: firstLayout 9 (onDeleteAccountClick), secondLayout 8
					// (onLogoutClick), soundRow 1 (onFaqClick), feedbackRow 2 (onShareClick),
					// shareRow 3 (onAboutUsClick), aboutRow 4 (onRateAppClick), rateRow 5
					// (onMoreAppsClick), moreRow 6 (onContactUsClick), contactRow 7
					// (onPrivacyPolicyClick).
					this.firstLayout.setOnClickListener(callback9Listener);
					this.secondLayout.setOnClickListener(logoutClickListener);
					this.soundRow.setOnClickListener(callback1Listener);
					this.feedbackRow.setOnClickListener(callback2Listener);
					this.shareRow.setOnClickListener(callback3Listener);
					this.aboutRow.setOnClickListener(callback4Listener);
					this.rateRow.setOnClickListener(callback5Listener);
					this.moreRow.setOnClickListener(callback6Listener);
					this.contactRow.setOnClickListener(callback7Listener);
		}
	}

	@Override
	public final void onItemClick(int __sourceId, @Nullable View _view) {
		switch(__sourceId) {
			case 1: {
				// The field is read into a local once per click, so the null check and the call
				// use the same reference even if setActivity runs meanwhile.
				com.fendevia.tarotreading.horoscope.screen.SettingsActivity activity = this.activity;
				// activity != null
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				// A click before setActivity, or after it is given null, is dropped.
				if (activityJavaLangObjectNull) {
					activity.onFaqClick();
				}
				break;
			}
			case 2: {
				com.fendevia.tarotreading.horoscope.screen.SettingsActivity activity = this.activity;
				// activity != null
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				if (activityJavaLangObjectNull) {
					activity.onShareClick();
				}
				break;
			}
			case 3: {
				com.fendevia.tarotreading.horoscope.screen.SettingsActivity activity = this.activity;
				// activity != null
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				if (activityJavaLangObjectNull) {
					activity.onAboutUsClick();
				}
				break;
			}
			case 4: {
				com.fendevia.tarotreading.horoscope.screen.SettingsActivity activity = this.activity;
				// activity != null
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				if (activityJavaLangObjectNull) {
					activity.onRateAppClick();
				}
				break;
			}
			case 5: {
				com.fendevia.tarotreading.horoscope.screen.SettingsActivity activity = this.activity;
				// activity != null
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				if (activityJavaLangObjectNull) {
					activity.onMoreAppsClick();
				}
				break;
			}
			case 6: {
				com.fendevia.tarotreading.horoscope.screen.SettingsActivity activity = this.activity;
				// activity != null
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				if (activityJavaLangObjectNull) {
					activity.onContactUsClick();
				}
				break;
			}
			case 7: {
				com.fendevia.tarotreading.horoscope.screen.SettingsActivity activity = this.activity;
				// activity != null
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				if (activityJavaLangObjectNull) {
					activity.onPrivacyPolicyClick();
				}
				break;
			}
			case 8: {
				com.fendevia.tarotreading.horoscope.screen.SettingsActivity activity = this.activity;
				// activity != null
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				if (activityJavaLangObjectNull) {
					activity.onLogoutClick();
				}
				break;
			}
			case 9: {
				com.fendevia.tarotreading.horoscope.screen.SettingsActivity activity = this.activity;
				// activity != null
				boolean activityJavaLangObjectNull;
				activityJavaLangObjectNull = (activity) != (null);
				if (activityJavaLangObjectNull) {
					activity.onDeleteAccountClick();
				}
				break;
			}
		}
	}

	@Override
	public void setActivity(@Nullable SettingsActivity Activity) {
		// Stored before the flag and notification, so observers and later clicks see the new
		// activity.
		this.activity = Activity;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		// Notifies property-change callbacks registered on this binding with field id 1.
		notifyPropertyChanged(1);
		// Schedules a pass; with only bit 0x1 set it leaves the listeners as they are.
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
