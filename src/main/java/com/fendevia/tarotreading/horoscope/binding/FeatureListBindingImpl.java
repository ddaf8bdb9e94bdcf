package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Maps one home feature row (layout_common_feature_row). It has no variables, so a binding pass has nothing to apply.
 * It binds as CrossImageBindingImpl does.
 */
public class FeatureListBindingImpl extends CrossImageBindingImpl {

    public FeatureListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
