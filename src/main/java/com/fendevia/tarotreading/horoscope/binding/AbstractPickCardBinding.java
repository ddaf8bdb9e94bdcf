/*
 * Base for the card-picking screen binding: a subclass looks up the views in the inflated layout
 * and passes them to the constructor, which keeps the layouts, card images and texts as public
 * final fields for the activity to drive. The activity reference is set later through setActivity
 * and is read when the top layout is tapped.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.newscreen.PickCardActivity;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

public abstract class AbstractPickCardBinding extends ViewDataBinding {
    public final LinearLayout topLayout;

    public final LinearLayout cardSelectLayout;
    public final LinearLayout cardSelectSingleLayout;
    public final AppCompatImageView cardArrowImage;
    public final AppCompatImageView cardOneImage;
    public final AppCompatImageView cardSingleImage;
    public final AppCompatImageView cardThreeImage;
    public final AppCompatImageView cardTwoImage;
    public final AppCompatImageView videoImage;
    public final LinearLayout arrowLayout;
    public final LinearLayout coverLayout;
    public final LinearLayout pickInfoLayout;
    public final TextView ideaText;
    public final TextView pickCardText;
    public final TextView readingText;

    protected PickCardActivity activity;

    /**
     * Arguments are matched by position, not name, and several are stored under different names:
     * cardSelectLayoutSingle becomes cardSelectSingleLayout, llIdeaView becomes pickInfoLayout and
     * txtPickCardTop becomes pickCardText, so a subclass must keep this exact order.
     */
    protected AbstractPickCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout topLayout, LinearLayout cardSelectLayout, LinearLayout cardSelectLayoutSingle,
        FeatureCoverFlow coverflow, CardView cvAdViewOne, AppCompatImageView ivCardArrow,
        AppCompatImageView ivCardOne, AppCompatImageView ivCardSingle, AppCompatImageView ivCardThree,
        AppCompatImageView ivCardTwo, AppCompatImageView ivVideo, LinearLayout llArrow,
        LinearLayout llCover, LinearLayout llIdeaView, TextView txtIdea, TextView txtPickCardTop,
        TextView txtReading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.cardSelectLayout = cardSelectLayout;
        this.cardSelectSingleLayout = cardSelectLayoutSingle;
        this.cardArrowImage = ivCardArrow;
        this.cardOneImage = ivCardOne;
        this.cardSingleImage = ivCardSingle;
        this.cardThreeImage = ivCardThree;
        this.cardTwoImage = ivCardTwo;
        this.videoImage = ivVideo;
        this.arrowLayout = llArrow;
        this.coverLayout = llCover;
        this.pickInfoLayout = llIdeaView;
        this.ideaText = txtIdea;
        this.pickCardText = txtPickCardTop;
        this.readingText = txtReading;
    }

    /**
     * An implementation stores the activity and schedules a rebind; while the activity is null,
     * taps have nothing to call.
     */
    public abstract void setActivity(PickCardActivity activity);
}
