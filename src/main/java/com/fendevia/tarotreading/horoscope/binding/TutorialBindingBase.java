/*
 * Abstract base for the tutorial binding. It keeps the included flip-card binding as a public
 * non-null field and leaves setActivity to the subclass.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.newscreen.NewTarotTutorialActivity;

public abstract class TutorialBindingBase extends ViewDataBinding {
  @NonNull
  public final TutorialFlipCardBinding includeFlipCard;

  protected TutorialBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvAdViewOne, TutorialFlipCardBinding includeFlipCard) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass calls setContainedBinding on this field right after super returns.
    this.includeFlipCard = includeFlipCard;
  }

  public abstract void setActivity(@Nullable NewTarotTutorialActivity activity);
}
