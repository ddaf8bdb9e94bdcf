package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescResult;

/**
 * Base binding for one tarot card's description: an image, a divider, a container, several text
 * views and a WebView. Results arrive through setResult.
 */
public abstract class TarotCardDescBindingBase extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView meaningText;
    @NonNull
    public final TextView keywordsText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final WebView webView;

    protected TarotCardDescBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, View divider, LinearLayout container, TextView titleText, TextView subtitleText, TextView meaningText, TextView keywordsText, TextView descriptionText, TextView footerText, TextView footerText2, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.divider = divider;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.meaningText = meaningText;
        this.keywordsText = keywordsText;
        this.descriptionText = descriptionText;
        this.footerText = footerText2;
        this.webView = webView;
    }

    public abstract void setResult(TarotCardDescResult Result);


}
