/*
 * Base data-binding type for the user profile screen. It holds nineteen views as public final
 * fields and a protected activity reference. The constructor receives twenty views in the order
 * the subclass maps them and copies each one to its field except dobText. Callers supply the
 * activity through the abstract setActivity.
 */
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

public abstract class ActivityUserProfileBinding extends ViewDataBinding {
  /**
   * Named without the m prefix that the other binding bases in this package use. Nothing in this
   * class assigns it, so it stays null until a subclass sets it.
   */
  protected UserProfileActivity activity;

  public final Button predictionsButton;

  public final Button saveButton;

  public final AppCompatImageView backImage;

  public final AppCompatImageView avatarImage;

  public final Button editButton;

  public final LinearLayout mainLayout;

  public final LinearLayout profileLayout;

  /**
   * networkLayout and progressLayout are typed as plain View, so callers need a cast to use
   * anything beyond View methods.
   */
  public final View networkLayout;

  public final View progressLayout;

  public final RelativeLayout backButtonLayout;

  public final AppCompatSpinner genderSpinner;

  public final AppCompatSpinner maritalSpinner;

  public final AppCompatEditText dobEdit;

  public final AppCompatEditText placeEdit;

  public final AppCompatEditText timeEdit;

  public final TextView completeProfileText;

  public final TextView editProfileText;

  public final TextView emailText;

  public final TextView nameText;

  /**
   * The argument order is fixed by the subclass that supplies the mapped views. dobText is
   * accepted but stored in no field, so it can only be reached through the root view.
   */
  protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button predictionsButton, Button saveButton, AppCompatImageView backImage,
      AppCompatImageView avatarImage, Button editButton, LinearLayout mainLayout,
      LinearLayout profileLayout, View networkLayout, View progressLayout, RelativeLayout backButtonLayout,
      AppCompatSpinner genderSpinner, AppCompatSpinner maritalSpinner, AppCompatEditText dobEdit,
      AppCompatEditText placeEdit, AppCompatEditText timeEdit, TextView completeProfileText,
      TextView editProfileText, TextView dobText, TextView emailText,
      TextView nameText) {
    // The superclass receives only the binding component, the root and the local field count; the
    // views are kept solely in the fields below.
    super(_bindingComponent, _root, _localFieldCount);
    this.predictionsButton = predictionsButton;
    this.saveButton = saveButton;
    this.backImage = backImage;
    this.avatarImage = avatarImage;
    this.editButton = editButton;
    this.mainLayout = mainLayout;
    this.profileLayout = profileLayout;
    this.networkLayout = networkLayout;
    this.progressLayout = progressLayout;
    this.backButtonLayout = backButtonLayout;
    this.genderSpinner = genderSpinner;
    this.maritalSpinner = maritalSpinner;
    this.dobEdit = dobEdit;
    this.placeEdit = placeEdit;
    this.timeEdit = timeEdit;
    this.completeProfileText = completeProfileText;
    this.editProfileText = editProfileText;
    this.emailText = emailText;
    this.nameText = nameText;
  }

  /**
   * Declared abstract so each subclass decides how the activity is stored and bound; null is
   * allowed.
   */
  public abstract void setActivity(@Nullable UserProfileActivity activity);
}
