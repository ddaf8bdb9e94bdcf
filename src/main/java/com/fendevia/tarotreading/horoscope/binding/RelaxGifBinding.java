/*
 * Abstract binding that exposes the relax screen's start button and message text as public fields.
 * A subclass supplies both views and implements setActivity.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.newscreen.RelaxGifActivity;

/**
 * Base binding for the relax screen shown before a reading: the changing message and the start
 * button.
 */
public abstract class RelaxGifBinding extends ViewDataBinding {
    /**
     * Null until setActivity runs, and nothing in this class reads it.
     */
    protected RelaxGifActivity mActivity;

    @NonNull
    public final Button startButton;

    @NonNull
    public final TextView relaxTitle;

    /**
     * The button comes before the message text, so a subclass must cast its slots in this order.
     */
    protected RelaxGifBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnStart, TextView txtRelaxMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startButton = btnStart;
        this.relaxTitle = txtRelaxMsg;
    }

    public abstract void setActivity(@Nullable RelaxGifActivity activity);
}
