/*
 * Abstract binding for the personalized predictions screen, exposing a close view, an indicator
 * view, a next view and a ViewPager as public final fields. A subclass resolves the four views and
 * passes them through the constructor. The constructor hands the component, root and local field
 * count to ViewDataBinding before storing the views, and subclasses also implement setActivity.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class PersonalizedPredBinding extends ViewDataBinding {
    
    @NonNull
    public final android.view.View closeView;
    @NonNull
    public final android.view.View indicatorView;
    @NonNull
    public final android.view.View nextView;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    protected PersonalizedPredBinding(Object _bindingComponent, View root, int _localFieldCount
        , android.view.View closeView
        , android.view.View indicatorView
        , android.view.View nextView
        , androidx.viewpager.widget.ViewPager pager
    ) {
        super( _bindingComponent, root, _localFieldCount);
        this.closeView = closeView;
        this.indicatorView = indicatorView;
        this.nextView = nextView;
        this.pager = pager;
    }
    
    
    public abstract void setActivity(@Nullable com.fendevia.tarotreading.horoscope.screen.PersonalizedPredActivity Activity);
}
