/*
 * Abstract ViewDataBinding base for the sample report layout. Its constructor passes only the
 * binding component, root view and local field count up to ViewDataBinding.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class SampleReportBindingBase extends ViewDataBinding {
  protected SampleReportBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivCross, LinearLayout llSampleReport) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
