/*
 * Base for the auspicious-time screen binding: a subclass finds the views in the inflated layout
 * and hands them over in one constructor call. The six addTime rows, the six main category rows
 * (family, finances, health, love, luck, profession), the ad card and the no-time text are kept as
 * public final fields for the activity to show, hide or fill.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.newscreen.AuspiciousTimeActivity;

public abstract class AuspiciousTimeBaseBinding extends ViewDataBinding {

    public final CardView adCard;
    public final LinearLayout addTimeFive;
    public final LinearLayout addTimeFour;
    public final LinearLayout addTimeOne;
    public final LinearLayout addTimeSix;
    public final LinearLayout addTimeThree;
    public final LinearLayout addTimeTwo;
    public final LinearLayout mainFamily;
    public final LinearLayout mainFinances;
    public final LinearLayout mainHealth;
    public final LinearLayout mainLove;
    public final LinearLayout mainLuck;
    public final LinearLayout mainProfession;
    public final TextView noAusTimeText;

    /**
     * Parameters follow a fixed positional order that the subclass mirrors slot by slot, so
     * reordering them here means reordering every cast there; txtNoAusTime is exposed as
     * noAusTimeText.
     */
    protected AuspiciousTimeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView adCard, AppCompatImageView ivAusTimeFFive, AppCompatImageView ivAusTimeFFour,
        AppCompatImageView ivAusTimeFOne, AppCompatImageView ivAusTimeFSix,
        AppCompatImageView ivAusTimeFThree, AppCompatImageView ivAusTimeFTwo,
        LinearLayout addTimeFive, LinearLayout addTimeFour, LinearLayout addTimeOne,
        LinearLayout addTimeSix, LinearLayout addTimeThree, LinearLayout addTimeTwo,
        LinearLayout mainFamily, LinearLayout mainFinances, LinearLayout mainHealth,
        LinearLayout mainLove, LinearLayout mainLuck, LinearLayout mainProfession,
        LinearLayout topTimingView, TextView txtAusFNameFive, TextView txtAusFNameFour,
        TextView txtAusFNameOne, TextView txtAusFNameSix, TextView txtAusFNameThree,
        TextView txtAusFNameTwo, TextView txtNoAusTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adCard = adCard;
        this.addTimeFive = addTimeFive;
        this.addTimeFour = addTimeFour;
        this.addTimeOne = addTimeOne;
        this.addTimeSix = addTimeSix;
        this.addTimeThree = addTimeThree;
        this.addTimeTwo = addTimeTwo;
        this.mainFamily = mainFamily;
        this.mainFinances = mainFinances;
        this.mainHealth = mainHealth;
        this.mainLove = mainLove;
        this.mainLuck = mainLuck;
        this.mainProfession = mainProfession;
        this.noAusTimeText = txtNoAusTime;
    }

    /**
     * Declared so a caller can hand the screen's activity to the binding.
     */
    public abstract void setActivity(AuspiciousTimeActivity activity);
}
