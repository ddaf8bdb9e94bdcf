/*
 * Abstract base for the subscription-management binding; it takes 25 views and exposes 13 of them
 * under descriptive field names, leaving setHandler to subclasses. The fields are final and
 * assigned once in the constructor, so they point at the views found when the layout was mapped.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.adfree.SubManageActivity;

public abstract class SubManageBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardAdFree;
    @NonNull
    public final CardView cardPp;
    /**
     * Set from the llHoldShow parameter.
     */
    @NonNull
    public final LinearLayout layoutHoldNotice;
    @NonNull
    public final LinearLayout layoutManageSub;
    @NonNull
    public final LinearLayout layoutManageSubPp;
    /**
     * Set from the testLlManageSub parameter.
     */
    @NonNull
    public final LinearLayout layoutManageSubSecondary;

    @NonNull
    public final View toolbarLay;

    /**
     * Set from txtHoldAd, not from txtFixHold or txtHoldPP.
     */
    @NonNull
    public final TextView holdWarning;
    /**
     * Set from txtPlanActiveColorAd.
     */
    @NonNull
    public final TextView tvAdFreeStatus;
    @NonNull
    public final TextView tvPriceChange;
    /**
     * Set from txtRenewal.
     */
    @NonNull
    public final TextView tvAutoRenew;
    @NonNull
    public final TextView tvExpireDate;
    /**
     * Set from txtSubON.
     */
    @NonNull
    public final TextView tvPlanName;

    protected SubManageBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardAdView, CardView cardPPView, LinearLayout llHoldShow, LinearLayout llManageSub, LinearLayout llManageSubPP, CardView testCardView, LinearLayout testLlManageSub, TextView testTxtHold, TextView testTxtPlanActiveColor, TextView testTxtRenewal, TextView testTxtSubExpire, TextView testTxtSubON, View toolbarLay, TextView txtFixHold, TextView txtHoldAd, TextView txtHoldPP, TextView txtPlanActiveColorAd, TextView txtPlanActiveColorPP, TextView txtPriceChange, TextView txtRenewal, TextView txtRenewalPP, TextView txtSubExpire, TextView txtSubExpirePP, TextView txtSubON, TextView txtSubONPP) {
        super(_bindingComponent, _root, _localFieldCount);

        // Each assignment maps a parameter to a new name, e.g. cardAdView becomes cardAdFree and
        // cardPPView becomes cardPp.
        this.cardAdFree = cardAdView;
        this.cardPp = cardPPView;
        this.layoutHoldNotice = llHoldShow;
        this.layoutManageSub = llManageSub;
        this.layoutManageSubPp = llManageSubPP;
        this.layoutManageSubSecondary = testLlManageSub;
        this.toolbarLay = toolbarLay;
        this.holdWarning = txtHoldAd;
        this.tvAdFreeStatus = txtPlanActiveColorAd;
        this.tvPriceChange = txtPriceChange;
        this.tvAutoRenew = txtRenewal;
        this.tvExpireDate = txtSubExpire;
        this.tvPlanName = txtSubON;
    }
    public abstract void setHandler(SubManageActivity Handler);

}
