package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Maps one astrology feature card (layout_common_astro_feature). It has no variables, so a binding pass has nothing to apply.
 * It binds as CrossImageBindingImpl does.
 */
public class FeatureCardBindingImpl extends CrossImageBindingImpl {

    public FeatureCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
