/*
 * Base data-binding type for the astro talk report screen. It exposes five of the screen's views
 * as public fields, plus the activity used for click handling. The constructor receives every
 * mapped view in a fixed order from the subclass but stores only bottomView, discountCheckBox,
 * buyAstroLayout, toolbarView and planPriceView. The other views can be reached only through the
 * root view.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.astrotalk.AstroTalkReportActivity;

public abstract class ActivityAstroTalkReportBinding extends ViewDataBinding {
  /**
   * Read by the subclass when the buy layout is tapped. It is assigned through setActivity and is
   * null until then.
   */
  protected AstroTalkReportActivity mActivity;

  public final View bottomView;

  public final CheckBox discountCheckBox;

  public final LinearLayout buyAstroLayout;

  public final View toolbarView;

  public final TextView planPriceView;

  protected ActivityAstroTalkReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, LinearLayout bottomLayout,
      CheckBox discountCheckBox, AppCompatEditText editEmail, AppCompatEditText editName,
      AppCompatImageView iconView, AppCompatImageView videoView, LinearLayout buyAstroLayout,
      LinearLayout bottomViewLayout, LinearLayout buyAstroContainer,
      LinearLayout mainLayout, LinearLayout orLayout, ScrollView scrollView,
      SwitchCompat switchButton, TextView tvMultilang, View toolbarView, TextView clearTextView,
      AppCompatEditText editDob, AppCompatEditText editPob, AppCompatEditText editTob,
      TextView detailsTextView, TextView planPriceView, TextView reportTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.discountCheckBox = discountCheckBox;
    this.buyAstroLayout = buyAstroLayout;
    this.toolbarView = toolbarView;
    this.planPriceView = planPriceView;
  }

  /**
   * The implementation in this package stores the activity and requests a rebind; null is
   * accepted.
   */
  public abstract void setActivity(@Nullable AstroTalkReportActivity activity);
}
