package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.mtarot.BirthCalculatorActivity;

/**
 * Base binding for the birth tarot calculator: the date field, the ad card and the root that
 * messages are shown on.
 */
public abstract class BirthCalculatorBinding extends ViewDataBinding {
    /**
     * Null until setActivity is called. The subclass reads it at click time.
     */
    @Nullable
    protected BirthCalculatorActivity mActivity;

    @NonNull
    public final CardView adCard;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final LinearLayout rootLayout;

    protected BirthCalculatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cvAdViewOne, AppCompatEditText etDob, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adCard = cvAdViewOne;
        this.inputField = etDob;
        this.rootLayout = rootLayout;
    }

    public abstract void setActivity(@Nullable BirthCalculatorActivity activity);
}
