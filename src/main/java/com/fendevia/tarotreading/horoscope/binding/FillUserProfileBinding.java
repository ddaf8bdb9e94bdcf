/*
 * Abstract binding for a profile form: it holds a save button, images, two spinners, three edit
 * texts, status texts and two overlay views, plus a nullable activity reference that subclasses
 * read when handling clicks. The constructor takes every view as an argument and keeps thirteen of
 * them as public final fields; concrete subclasses supply the views from the mapped array and
 * implement setActivity.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity;

public abstract class FillUserProfileBinding extends ViewDataBinding {

	public final Button saveButton;
	public final AppCompatImageView profileImage;
	public final LinearLayout mainLayout;
	public final View networkLayout;
	public final View progressLayout;
	public final AppCompatSpinner genderSpinner;
	public final AppCompatSpinner maritalSpinner;
	public final AppCompatEditText firstEditText;
	public final AppCompatEditText secondEditText;
	public final AppCompatEditText thirdEditText;
	public final TextView titleText;
	public final TextView userEmailText;
	public final TextView userNameText;
	/**
	 * Null until setActivity is called; FillUserProfileBindingImpl reads it at click time and
	 * skips the callback while it is null.
	 */
	@Nullable
	protected FillUserProfileActivity mActivity;

	/**
	 * Callers must pass views in this parameter order; FillUserProfileBindingImpl passes array
	 * slots in the same order, for example slot 5 as saveButton.
	 */
	protected FillUserProfileBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull RelativeLayout rootLayout, @NonNull Button saveButton, @NonNull AppCompatImageView profileImage, @NonNull AppCompatImageView avatarImage, @NonNull LinearLayout mainLayout, @NonNull View networkLayout, @NonNull View progressLayout, @NonNull AppCompatSpinner genderSpinner, @NonNull AppCompatSpinner maritalSpinner, @NonNull AppCompatEditText firstEditText, @NonNull AppCompatEditText secondEditText, @NonNull AppCompatEditText thirdEditText, @NonNull TextView titleText, @NonNull TextView userEmailText, @NonNull TextView userNameText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.saveButton = saveButton;
		this.profileImage = profileImage;
		this.mainLayout = mainLayout;
		this.networkLayout = networkLayout;
		this.progressLayout = progressLayout;
		this.genderSpinner = genderSpinner;
		this.maritalSpinner = maritalSpinner;
		this.firstEditText = firstEditText;
		this.secondEditText = secondEditText;
		this.thirdEditText = thirdEditText;
		this.titleText = titleText;
		this.userEmailText = userEmailText;
		this.userNameText = userNameText;
	}

	/**
	 * Implementations store the activity that click callbacks go to.
	 */
	public abstract void setActivity(@Nullable FillUserProfileActivity activity);
}
