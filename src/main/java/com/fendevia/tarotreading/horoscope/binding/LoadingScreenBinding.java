/*
 * Abstract binding for the home content layout that keeps, as public fields, the few views other
 * code reaches. The constructor receives every mapped view in a fixed order but stores only five.
 * A subclass supplies those views and the included loader binding.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.util.GifView;

/**
 * Base binding for the home content layout (layout_new_home_design) that the home screen
 * includes. mainContainer is its root, which the drawer slide moves and scales.
 */
public abstract class LoadingScreenBinding extends ViewDataBinding {
    /**
     * This is the included layout's own binding, so the loader's views are reached through this
     * binding rather than as fields here.
     */
    @NonNull
    public final DefaultRecyclerBinding loaderInclude;
    @NonNull
    public final LinearLayoutCompat mainContainer;
    @NonNull
    public final LinearLayout adLayout;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final LinearLayout toolbarLayout;

    /**
     * Most parameters (progress bar, gif, menu frame, images, texts) are accepted and not kept.
     * Only loaderInclude, llMainContainer, llFeatureList, rlMain and toolbarLay are stored, so a
     * subclass must pass every view in this exact order.
     */
    protected LoadingScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar pbAppUpdate, GifView gifAskQuesAnim, FrameLayout icMenu,
        DefaultRecyclerBinding loaderInclude, AppCompatImageView ivResolutions,
        AppCompatImageView ivUserProfile, LinearLayout llFeatureList,
        LinearLayoutCompat llMainContainer, LinearLayout llUpdateDownloading, View progressLay,
        View progressLaySimple, RelativeLayout rlMain, RelativeLayout tabDashboardLay,
        LinearLayout toolbarLay, TextView tvTarotLife, TextView txtDashboard, TextView txtUser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loaderInclude = loaderInclude;
        this.mainContainer = llMainContainer;
        // The field adLayout holds the view passed as llFeatureList.
        this.adLayout = llFeatureList;
        this.contentLayout = rlMain;
        this.toolbarLayout = toolbarLay;
    }
}
