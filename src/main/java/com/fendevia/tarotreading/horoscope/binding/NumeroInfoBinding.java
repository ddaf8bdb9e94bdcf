/*
 * Abstract base for the numerology info binding; its constructor forwards the component, root and
 * local field count to ViewDataBinding and keeps neither image view, and subclasses supply
 * setActivity.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class NumeroInfoBinding extends ViewDataBinding {
    
    protected NumeroInfoBinding(Object _bindingComponent, View root, int _localFieldCount
        , AppCompatImageView imageDestiny
        , AppCompatImageView ivCross
        ) {
        super( _bindingComponent, root, _localFieldCount);
    }
    
    
    public abstract void setActivity(@Nullable com.fendevia.tarotreading.horoscope.screen.NumeroInfoActivity Activity);

}
