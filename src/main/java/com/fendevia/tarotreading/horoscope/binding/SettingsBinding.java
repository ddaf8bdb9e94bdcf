package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.screen.SettingsActivity;

/**
 * Base binding for the settings screen: the three switches (notifications, music, sound), the
 * delete-account and log-out rows with their dividers, and the activity the rows call into.
 */
public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final SwitchCompat switchFirst;
    @NonNull
    public final SwitchCompat switchSecond;
    @NonNull
    public final SwitchCompat switchThird;
    @NonNull
    public final View dividerSecond;
    @NonNull
    public final View dividerThird;

    /**
     * Null until setActivity is called. The subclass reads it at click time.
     */
    @Nullable
    protected SettingsActivity activity;

    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llDeleteAccount, LinearLayout llLogout, SwitchCompat scNotification,
        SwitchCompat scSound, SwitchCompat scSoundCard, View toolbarLay, TextView txtAbout,
        TextView txtContact, TextView txtFaq, TextView txtMore, TextView txtPrivacy,
        TextView txtRate, TextView txtShare, View viewDeleteAccountLine,
        View viewLogoutAccountLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstLayout = llDeleteAccount;
        this.secondLayout = llLogout;
        this.switchFirst = scNotification;
        this.switchSecond = scSound;
        this.switchThird = scSoundCard;
        this.dividerSecond = viewDeleteAccountLine;
        this.dividerThird = viewLogoutAccountLine;
    }

    public abstract void setActivity(@Nullable SettingsActivity activity);
}
