/*
 * Declares the view handles of the astrology form-and-result screen as public final fields, along
 * with the abstract setActivity hook that a concrete binding implements. A subclass constructor
 * resolves the views and passes them in. This constructor hands the component, root and local
 * field count to ViewDataBinding, then copies the views it keeps into fields that cannot change
 * afterwards. The activity field is @Bindable and protected, so the subclass stores it and its
 * click handlers read it from there.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class AstrologyBinding extends ViewDataBinding {
    
    /**
     * Assigned by AstrologyBindingImpl.setActivity and read only when a click arrives, so it stays
     * null until that call.
     */
    @Bindable
    protected com.fendevia.tarotreading.horoscope.astrotalk.AstrologyActivity activity;
    @NonNull
    public final android.widget.LinearLayout dataLayout;
    @NonNull
    public final com.fendevia.tarotreading.horoscope.binding.DefaultRecyclerBinding recyclerInclude;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText secondInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText firstInput;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText thirdInput;
    @NonNull
    public final android.widget.TextView horoscopeText;
    @NonNull
    public final android.widget.TextView astroOneText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView zodiacImage;
    @NonNull
    public final android.widget.LinearLayout formLayout;
    /**
     * Declared as a plain View, so anything beyond View methods needs a cast.
     */
    @NonNull
    public final android.view.View toolbar;
    @NonNull
    public final android.widget.TextView score1Text;
    @NonNull
    public final android.widget.TextView score2Text;
    @NonNull
    public final android.widget.TextView score3Text;
    @NonNull
    public final android.widget.TextView score4Text;
    @NonNull
    public final android.widget.TextView horoDisText;
    @NonNull
    public final android.widget.RelativeLayout mainLayout;
    /**
     * Holds the view passed as submitText, not txtFeature1; AstrologyBindingImpl attaches to it
     * the click that calls onSubmitClicked.
     */
    @NonNull
    public final android.widget.TextView feature1Text;

    /**
     * Takes 23 views in resolved order but keeps 18: cvFeatureMain and txtFeature1 to txtFeature4
     * are not stored. Several parameters land in fields with other names, for example
     * etAstroTwooOne becomes firstInput and etAstroTwo becomes secondInput.
     */
    protected AstrologyBinding(Object _bindingComponent, View root, int _localFieldCount
        , androidx.cardview.widget.CardView cvFeatureMain
        , androidx.appcompat.widget.AppCompatEditText etAstroTwo
        , androidx.appcompat.widget.AppCompatEditText etAstroTwooOne
        , androidx.appcompat.widget.AppCompatEditText etAstroTwooTwo
        , com.fendevia.tarotreading.horoscope.binding.DefaultRecyclerBinding includeView
        , androidx.appcompat.widget.AppCompatImageView ivZodiacImg
        , android.widget.LinearLayout llHoroscopeData
        , android.widget.LinearLayout llHoroscopeForm
        , androidx.core.widget.NestedScrollView nsView
        , android.widget.RelativeLayout rlMain
        , android.view.View toolbarLay
        , android.widget.TextView txtAstroOne
        , android.widget.TextView txtAstroTwo
        , android.widget.TextView txtFeature1
        , android.widget.TextView txtFeature2
        , android.widget.TextView txtFeature3
        , android.widget.TextView txtFeature4
        , android.widget.TextView txtHoroDis
        , android.widget.TextView txtScore1
        , android.widget.TextView txtScore2
        , android.widget.TextView txtScore3
        , android.widget.TextView txtScore4
        , android.widget.TextView submitText
    ) {
        // Java requires this call first; ViewDataBinding records the component, the root view and
        // how many observable fields the subclass tracks.
        super( _bindingComponent, root, _localFieldCount);
        this.recyclerInclude = includeView;
        this.scrollView = nsView;
        this.secondInput = etAstroTwo;
        this.firstInput = etAstroTwooOne;
        this.thirdInput = etAstroTwooTwo;
        this.horoscopeText = txtAstroTwo;
        this.astroOneText = txtAstroOne;
        this.zodiacImage = ivZodiacImg;
        this.formLayout = llHoroscopeForm;
        this.toolbar = toolbarLay;
        this.score1Text = txtScore1;
        this.score2Text = txtScore2;
        this.score3Text = txtScore3;
        this.score4Text = txtScore4;
        this.horoDisText = txtHoroDis;
        this.mainLayout = rlMain;
        this.feature1Text = submitText;
        this.dataLayout = llHoroscopeData;
    }
    
    
    /**
     * AstrologyBindingImpl stores the argument and schedules a rebind; with null, later clicks do
     * nothing.
     */
    public abstract void setActivity(@Nullable com.fendevia.tarotreading.horoscope.astrotalk.AstrologyActivity Activity);
}
