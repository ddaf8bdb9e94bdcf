/*
 * Abstract base for the tarot card description binding. It stores the card's image, divider,
 * detail layout, text views and web view under descriptive names, and leaves setResult, which
 * receives a TarotCardDescResult, to subclasses.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescResult;

public abstract class TarotCardDescBindingBase extends ViewDataBinding {
    /**
     * Set from imgCard.
     */
    @NonNull
    public final AppCompatImageView cardImage;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout llCardDetails;

    @NonNull
    public final TextView keywordsText;
    @NonNull
    public final TextView elementText;
    @NonNull
    public final TextView cardNameText;
    /**
     * Set from txtCardPlanet; the separate planetLabelText comes from txtPlanet.
     */
    @NonNull
    public final TextView planetOrSuitText;
    /**
     * Set from txtCardType.
     */
    @NonNull
    public final TextView arcanaText;
    @NonNull
    public final TextView planetLabelText;
    /**
     * Set from the webView parameter.
     */
    @NonNull
    public final WebView detailsWebView;

    /**
     * A subclass must pass views in this parameter order: several share the TextView type, so a
     * swap would still compile but bind the wrong text.
     */
    protected TarotCardDescBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imgCard, View divider, LinearLayout llCardDetails, TextView tvCardKey, TextView txtCardElement, TextView txtCardName, TextView txtCardPlanet, TextView txtCardType, TextView txtDes, TextView txtPlanet, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardImage = imgCard;
        this.divider = divider;
        this.llCardDetails = llCardDetails;
        this.keywordsText = tvCardKey;
        this.elementText = txtCardElement;
        this.cardNameText = txtCardName;
        this.planetOrSuitText = txtCardPlanet;
        this.arcanaText = txtCardType;
        this.planetLabelText = txtPlanet;
        this.detailsWebView = webView;
    }

    public abstract void setResult(TarotCardDescResult Result);


}
