/*
 * Base data-binding type for the yes/no card screen. It exposes ten views as public fields, plus
 * the activity that receives the reading tap. The constructor takes thirteen views in the order
 * the subclass maps them. It accepts carousel, coverFlow and adViewCard but does not store them,
 * so those three can be reached only through the root view.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.newscreen.NewYesNoActivity;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

public abstract class ActivityNewYesNoBinding extends ViewDataBinding {
  /**
   * Read by the subclass at tap time; it is null until setActivity is called.
   */
  protected NewYesNoActivity mActivity;

  public final LinearLayout topLayout;

  public final LinearLayout cardContainer;

  public final AppCompatImageView cardArrowView;

  public final AppCompatImageView singleCardView;

  public final AppCompatImageView videoView;

  public final LinearLayout ideaLayout;

  public final LinearLayout readingLayout;

  public final TextView pickCardTextView;

  public final TextView ideaTextView;

  public final TextView readingTextView;

  protected ActivityNewYesNoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topLayout, LinearLayout cardContainer, Carousel carousel,
      FeatureCoverFlow coverFlow, CardView adViewCard, AppCompatImageView cardArrowView,
      AppCompatImageView singleCardView, AppCompatImageView videoView, LinearLayout ideaLayout,
      LinearLayout readingLayout, TextView pickCardTextView, TextView ideaTextView,
      TextView showViewTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.cardContainer = cardContainer;
    this.cardArrowView = cardArrowView;
    this.singleCardView = singleCardView;
    this.videoView = videoView;
    this.ideaLayout = ideaLayout;
    this.readingLayout = readingLayout;
    this.pickCardTextView = pickCardTextView;
    this.ideaTextView = ideaTextView;
    // This field holds the parameter named showViewTextView, which is the last view passed to the
    // constructor.
    this.readingTextView = showViewTextView;
  }

  public abstract void setActivity(@Nullable NewYesNoActivity activity);
}
