/*
 * Abstract binding that exposes the close image and the eight point texts as public fields for the
 * activity to fill. A subclass supplies the views and implements setActivity.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.screen.PridictionDescriptionActivity;

/**
 * Base binding for the personalised prediction description: a close image and eight points.
 */
public abstract class PredictionDescriptionBinding extends ViewDataBinding {
    /**
     * Null until setActivity runs, and nothing in this class reads it.
     */
    protected PridictionDescriptionActivity mActivity;

    @NonNull
    public final AppCompatImageView closeImage;
    @NonNull
    public final TextView pointOne;
    @NonNull
    public final TextView pointTwo;
    @NonNull
    public final TextView pointThree;
    @NonNull
    public final TextView pointFour;
    @NonNull
    public final TextView pointFive;
    @NonNull
    public final TextView pointSix;
    @NonNull
    public final TextView pointSeven;
    @NonNull
    public final TextView pointEight;

    /**
     * The point texts arrive in alphabetical order of their ids (Eight, Five, Four, One, Seven,
     * Six, Three, Two), not in numeric order. The body assigns each one to its matching field, so
     * a subclass must pass views in this parameter order.
     */
    protected PredictionDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivCross, TextView txtPointEight, TextView txtPointFive,
        TextView txtPointFour, TextView txtPointOne, TextView txtPointSeven, TextView txtPointSix,
        TextView txtPointThree, TextView txtPointTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = ivCross;
        this.pointOne = txtPointOne;
        this.pointTwo = txtPointTwo;
        this.pointThree = txtPointThree;
        this.pointFour = txtPointFour;
        this.pointFive = txtPointFive;
        this.pointSix = txtPointSix;
        this.pointSeven = txtPointSeven;
        this.pointEight = txtPointEight;
    }

    /**
     * The subclass decides what storing the activity involves, such as whether it schedules a
     * rebind.
     */
    public abstract void setActivity(@Nullable PridictionDescriptionActivity activity);
}
