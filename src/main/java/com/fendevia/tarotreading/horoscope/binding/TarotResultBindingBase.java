/*
 * Abstract base for the tarot result binding. The constructor takes every view slot of the layout
 * and forwards the component, root and field count to ViewDataBinding. It keeps llAnim, the card
 * key and name text views, and the element, planet and type text views as public non-null fields.
 * Subclasses supply setActivity.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.newscreen.NewTarotResultActivity;

public abstract class TarotResultBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAnim;

  @NonNull
  public final TextView tvCardKey;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView txtCardElement;

  @NonNull
  public final TextView txtCardPlanet;

  @NonNull
  public final TextView txtCardType;

  /**
   * The parameters are in alphabetical order of the view names. The subclass's cast list must
   * follow this order, or views land in the wrong fields.
   */
  protected TarotResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnGoHome, AppCompatButton btnShare, LinearLayout llAnim,
      RecyclerView rvTarot, TextView tarotDescOne,
      AppCompatImageView tarotImgOne, TextView tvCardKey, TextView tvCardName,
      TextView txtCardElement, TextView txtCardPlanet, TextView txtCardType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAnim = llAnim;
    this.tvCardKey = tvCardKey;
    this.tvCardName = tvCardName;
    this.txtCardElement = txtCardElement;
    this.txtCardPlanet = txtCardPlanet;
    this.txtCardType = txtCardType;
  }

  /**
   * Accepts null as the activity.
   */
  public abstract void setActivity(@Nullable NewTarotResultActivity activity);
}
