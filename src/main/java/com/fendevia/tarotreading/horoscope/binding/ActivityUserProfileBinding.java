package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.screen.UserProfileActivity;

/**
 * Typed access to the user profile screen's views and its bound activity.
 */
public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  protected UserProfileActivity activity;

  public final Button saveButton;

  public final Button cancelButton;

  public final AppCompatImageView avatarView;

  public final AppCompatImageView backView;

  public final Button deleteButton;

  public final LinearLayout nameLayout;

  public final LinearLayout birthLayout;

  public final View horizontalView;

  public final View verticalView;

  public final RelativeLayout spinnerLayout;

  public final AppCompatSpinner firstSpinner;

  public final AppCompatSpinner secondSpinner;

  public final AppCompatEditText nameEdit;

  public final AppCompatEditText emailEdit;

  public final AppCompatEditText birthPlaceEdit;

  public final TextView birthDateText;

  public final TextView birthTimeText;

  public final TextView birthPlaceText;

  public final TextView titleText;

  /**
   * The argument order is fixed by the subclass that supplies the mapped views. firstSpinner is
   * filled from energySpinner and secondSpinner from frequencySpinner. genderText is accepted but
   * stored in no field, so it can only be reached through the root view.
   */
  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, Button cancelButton, AppCompatImageView avatarView,
      AppCompatImageView backView, Button deleteButton, LinearLayout nameLayout,
      LinearLayout birthLayout, View horizontalView, View verticalView, RelativeLayout spinnerLayout,
      AppCompatSpinner energySpinner, AppCompatSpinner frequencySpinner, AppCompatEditText nameEdit,
      AppCompatEditText emailEdit, AppCompatEditText birthPlaceEdit, TextView birthDateText,
      TextView birthTimeText, TextView genderText, TextView birthPlaceText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.avatarView = avatarView;
    this.backView = backView;
    this.deleteButton = deleteButton;
    this.nameLayout = nameLayout;
    this.birthLayout = birthLayout;
    this.horizontalView = horizontalView;
    this.verticalView = verticalView;
    this.spinnerLayout = spinnerLayout;
    this.firstSpinner = energySpinner;
    this.secondSpinner = frequencySpinner;
    this.nameEdit = nameEdit;
    this.emailEdit = emailEdit;
    this.birthPlaceEdit = birthPlaceEdit;
    this.birthDateText = birthDateText;
    this.birthTimeText = birthTimeText;
    this.birthPlaceText = birthPlaceText;
    this.titleText = titleText;
  }

  /**
   * Sets the activity this layout binds to. Null is accepted.
   */
  public abstract void setActivity(@Nullable UserProfileActivity activity);
}
