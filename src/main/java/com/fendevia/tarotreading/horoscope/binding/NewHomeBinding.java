package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;

/**
 * Base binding for the home screen: a drawer holding the navigation view, plus an included layout
 * whose own binding is exposed through homeContent.
 */
public abstract class NewHomeBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final LoadingScreenBinding homeContent;
    @NonNull
    public final NavigationView navigationView;

    /**
     * Parameter order differs from field order. The included binding sits between the drawer and
     * the navigation view.
     */
    protected NewHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, LoadingScreenBinding homeContent ,NavigationView navigationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.homeContent = homeContent;
    }
    public abstract void setActivity(NewHomeActivity Activity);

}
