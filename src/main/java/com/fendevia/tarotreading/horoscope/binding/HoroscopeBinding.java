/*
 * Abstract binding for a layout with a carousel, image views, selector rows, texts and a WebView;
 * of these views only the WebView is kept, as a public final field, and every argument is accepted
 * in a fixed order that subclasses must follow.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.horoscope.Carousel;

public abstract class HoroscopeBinding extends ViewDataBinding {

	/**
	 * Public so code outside the binding can reach the web content view.
	 */
	public final WebView webView;
	protected HoroscopeBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount, @NonNull Carousel carouselView, @NonNull AppCompatImageView centerImg, @NonNull WebView webView, @NonNull AppCompatImageView ivSelectZodiac, @NonNull LinearLayout linNointernet, @NonNull AppCompatImageView line3, @NonNull AppCompatImageView lineDaily, @NonNull AppCompatImageView lineWeekly, @NonNull LinearLayout llView, @NonNull RelativeLayout rlDailySelect, @NonNull RelativeLayout rlMonthlySelect, @NonNull RelativeLayout rlWeeklySelect, @NonNull TextView txtDate, @NonNull TextView txtDateFix, @NonNull TextView txtHorName) {
		super(_bindingComponent, _root, _localFieldCount);
		this.webView = webView;
	}
}
