/*
 * Abstract base binding for the yes/no tarot result layout, holding view references and the
 * abstract setResult hook. A subclass resolves all the views and calls the constructor, which
 * forwards the component, root and local field count to ViewDataBinding before copying the kept
 * views into final fields.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the yes/no result layout. Only six of the fourteen views passed in are kept as
 * public fields; the rest are not stored.
 */
@SuppressWarnings("unchecked")
public abstract class YesNoResultBinding extends ViewDataBinding {
    
    @NonNull
    public final android.widget.LinearLayout resultLayout;
    @NonNull
    public final android.widget.TextView tvCardKey;
    /**
     * cardElementText, cardPlanetText and cardTypeText hold txtCardElement, txtCardPlanet and
     * txtCardType respectively.
     */
    @NonNull
    public final android.widget.TextView cardElementText;
    @NonNull
    public final android.widget.TextView cardPlanetText;
    @NonNull
    public final android.widget.TextView cardTypeText;
    /**
     * Takes the view passed as tarotResultShortDesc.
     */
    @NonNull
    public final android.widget.TextView shortDescText;

    /**
     * resultLayout and rootLayout are separate parameters, and only resultLayout is stored.
     */
    protected YesNoResultBinding(Object _bindingComponent, View root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton btnGoHome
        , androidx.appcompat.widget.AppCompatButton btnShare
        , androidx.appcompat.widget.AppCompatImageView imgCardYn
        , android.widget.LinearLayout resultLayout
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView tarotLinking
        , android.widget.TextView tarotResultShortDesc
        , android.widget.TextView tarotTextAnswer
        , android.widget.TextView tarotTextYn
        , android.widget.TextView tvCardKey
        , android.widget.TextView tvWebview
        , android.widget.TextView txtCardElement
        , android.widget.TextView txtCardPlanet
        , android.widget.TextView txtCardType
    ) {
        super( _bindingComponent, root, _localFieldCount);
        this.resultLayout = resultLayout;
        this.tvCardKey = tvCardKey;
        this.cardElementText = txtCardElement;
        this.cardPlanetText = txtCardPlanet;
        this.cardTypeText = txtCardType;
        this.shortDescText = tarotResultShortDesc;
    }
    
    
    /**
     * Receives the YesNoResult to show, which may be null.
     */
    public abstract void setResult(@Nullable com.fendevia.tarotreading.horoscope.yes_no_tarot.YesNoResult Result);
}
