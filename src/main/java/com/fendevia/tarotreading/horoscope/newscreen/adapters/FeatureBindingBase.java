/*
 * Empty subclass of the data-binding BaseObservable, adding no members.
 */
package com.fendevia.tarotreading.horoscope.newscreen.adapters;

public class FeatureBindingBase extends androidx.databinding.BaseObservable {
}
