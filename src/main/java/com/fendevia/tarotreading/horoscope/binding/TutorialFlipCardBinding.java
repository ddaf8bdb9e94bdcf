/*
 * Abstract base for the flip-card tutorial binding that stores the start view, the three card
 * images, containers, number texts and texts, and the two heading texts as public final fields,
 * each assigned once from the constructor argument of the same name.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class TutorialFlipCardBinding extends ViewDataBinding {
    /**
     * Typed as TextView; LayoutTutorialFlipCardBinding casts slot 15 to this type.
     */
    public final TextView btnStart;
    @NonNull
    public final AppCompatImageView ivTutorialOne;
    @NonNull
    public final AppCompatImageView ivTutorialThree;
    @NonNull
    public final AppCompatImageView ivTutorialTwo;
    @NonNull
    public final RelativeLayout rlCardOneView;
    @NonNull
    public final RelativeLayout rlCardThreeView;
    @NonNull
    public final RelativeLayout rlCardTwoView;
    @NonNull
    public final TextView txtCardNoOne;
    @NonNull
    public final TextView txtCardNoThree;
    @NonNull
    public final TextView txtCardNoTwo;
    @NonNull
    public final TextView txtCardOne;
    @NonNull
    public final TextView txtCardThree;
    @NonNull
    public final TextView txtCardTwo;
    @NonNull
    public final TextView txtHeadingMsg;
    @NonNull
    public final TextView txtTopHeading;

    /**
     * Nine of the fifteen view parameters are TextViews, so passing them out of order would
     * compile yet bind the wrong texts; LayoutTutorialFlipCardBinding supplies them in this exact
     * order.
     */
    protected TutorialFlipCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnStart, AppCompatImageView ivTutorialOne, AppCompatImageView ivTutorialThree, AppCompatImageView ivTutorialTwo, RelativeLayout rlCardOneView, RelativeLayout rlCardThreeView, RelativeLayout rlCardTwoView, TextView txtCardNoOne, TextView txtCardNoThree, TextView txtCardNoTwo, TextView txtCardOne, TextView txtCardThree, TextView txtCardTwo, TextView txtHeadingMsg, TextView txtTopHeading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        // Within each group the cards run one, three, two, matching the parameter list.
        this.ivTutorialOne = ivTutorialOne;
        this.ivTutorialThree = ivTutorialThree;
        this.ivTutorialTwo = ivTutorialTwo;
        this.rlCardOneView = rlCardOneView;
        this.rlCardThreeView = rlCardThreeView;
        this.rlCardTwoView = rlCardTwoView;
        this.txtCardNoOne = txtCardNoOne;
        this.txtCardNoThree = txtCardNoThree;
        this.txtCardNoTwo = txtCardNoTwo;
        this.txtCardOne = txtCardOne;
        this.txtCardThree = txtCardThree;
        this.txtCardTwo = txtCardTwo;
        this.txtHeadingMsg = txtHeadingMsg;
        this.txtTopHeading = txtTopHeading;
    }



}
