/*
 * Abstract base for the timeline report form binding. The constructor takes every view of the
 * layout in a fixed parameter order and forwards the component, root and field count to
 * ViewDataBinding. It exposes a subset of the views as non-null fields. It also holds mActivity,
 * which the subclass's setActivity writes and its click handling reads.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.astrotalk.TimeLineReportActivity;

/**
 * Base for the timeline report form. Of the many views passed in, only eight are kept as public
 * fields.
 */
public abstract class TimeLineReportBindingBase extends ViewDataBinding {
  @NonNull
  public final View bottomLay;

  @NonNull
  public final CheckBox cbDiscountApplied;

  /**
   * The subclass attaches its click listener to this view on every full rebind.
   */
  @NonNull
  public final LinearLayout llPlanContainer;

  @NonNull
  public final View progressLay;

  /**
   * Slot 0 of the layout, the root RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View toolbarLay;

  @NonNull
  public final TextView txtDetailsMsgReport;

  @NonNull
  public final TextView txtPlanPrice;

  /**
   * The subclass passes its slot casts in exactly this order. The parameter position, not the
   * layout position, decides which view lands in each field.
   */
  protected TimeLineReportBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLay, LinearLayout btnGetReport, CheckBox cbDiscountApplied,
      AppCompatEditText etEmail, AppCompatEditText etName, AppCompatImageView ivTopBCRIcon,
      AppCompatImageView ivVideo, LinearLayout ll12MonthPlan, LinearLayout ll1MonthPlan,
      LinearLayout ll3MonthPlan, LinearLayout ll6MonthPlan, LinearLayout llPlanContainer,
      LinearLayout llBottomView, LinearLayout llBuyAstro, LinearLayout llMain, LinearLayout llOr,
      LinearLayout noOfferLayout, View progressLay, AppCompatRadioButton rb12Month,
      AppCompatRadioButton rb1Month, AppCompatRadioButton rb3Month, AppCompatRadioButton rb6Month,
      RelativeLayout rlRoot, ScrollView svMain, SwitchCompat switchBtn, TextView textReportMultilang,
      View toolbarLay, TextView tvClearTxt, AppCompatEditText tvDob, AppCompatEditText tvPob,
      TextView tvPredictionPeriod, AppCompatEditText tvTob, TextView txtDetailsMsgReport,
      TextView txtPlanPrice, TextView txtReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLay = bottomLay;
    this.cbDiscountApplied = cbDiscountApplied;
    this.llPlanContainer = llPlanContainer;
    this.progressLay = progressLay;
    this.rlRoot = rlRoot;
    this.toolbarLay = toolbarLay;
    this.txtDetailsMsgReport = txtDetailsMsgReport;
    this.txtPlanPrice = txtPlanPrice;
  }

  /**
   * Accepts null. In the subclass, a null activity makes report clicks do nothing.
   */
  public abstract void setActivity(@Nullable TimeLineReportActivity activity);

  /**
   * Protected so the subclass can write it in setActivity and read it in onItemClick. It stays
   * null until setActivity is called.
   */
  protected TimeLineReportActivity mActivity;
}
