package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.adfree.SubManageActivity;

/**
 * Base binding for the subscription management screen. Only the views declared as fields are
 * exposed to callers.
 */
public abstract class SubManageBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardAdView;
    @NonNull
    public final CardView cardPPView;
    @NonNull
    public final LinearLayout llHoldShow;
    @NonNull
    public final LinearLayout llManageSub;
    @NonNull
    public final LinearLayout llManageSubPP;
    @NonNull
    public final LinearLayout testLlManageSub;

    @NonNull
    public final View toolbarLay;

    @NonNull
    public final TextView txtHoldAd;
    @NonNull
    public final TextView txtPlanActiveColorAd;
    @NonNull
    public final TextView txtPriceChange;
    @NonNull
    public final TextView txtRenewal;
    @NonNull
    public final TextView txtSubExpire;
    @NonNull
    public final TextView txtSubON;

    /**
     * There are 27 parameters, mostly of the same types. Their order fixes which binding slot each
     * field receives, so reordering them still compiles but silently swaps views in the subclass.
     */
    protected SubManageBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardAdView, CardView cardPPView, LinearLayout llHoldShow, LinearLayout llManageSub, LinearLayout llManageSubPP, CardView testCardView, LinearLayout testLlManageSub, TextView testTxtHold, TextView testTxtPlanActiveColor, TextView testTxtRenewal, TextView testTxtSubExpire, TextView testTxtSubON, View toolbarLay, TextView txtFixHold, TextView txtHoldAd, TextView txtHoldPP, TextView txtPlanActiveColorAd, TextView txtPlanActiveColorPP, TextView txtPriceChange, TextView txtRenewal, TextView txtRenewalPP, TextView txtSubExpire, TextView txtSubExpirePP, TextView txtSubON, TextView txtSubONPP) {
        super(_bindingComponent, _root, _localFieldCount);

        this.cardAdView = cardAdView;
        this.cardPPView = cardPPView;
        this.llHoldShow = llHoldShow;
        this.llManageSub = llManageSub;
        this.llManageSubPP = llManageSubPP;
        this.testLlManageSub = testLlManageSub;
        this.toolbarLay = toolbarLay;
        this.txtHoldAd = txtHoldAd;
        this.txtPlanActiveColorAd = txtPlanActiveColorAd;
        this.txtPriceChange = txtPriceChange;
        this.txtRenewal = txtRenewal;
        this.txtSubExpire = txtSubExpire;
        this.txtSubON = txtSubON;
    }
    public abstract void setActivity(SubManageActivity Activity);

}
