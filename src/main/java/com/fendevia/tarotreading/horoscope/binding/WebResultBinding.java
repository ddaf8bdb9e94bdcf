/*
 * Abstract base binding for a web result layout that receives thirteen views from a subclass but
 * keeps only the content layout and the WebView as public final fields. The constructor forwards
 * the component, root and local field count to ViewDataBinding first, as Java requires, then
 * stores the two views. It declares no variables and no abstract setters.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class WebResultBinding extends ViewDataBinding {
    
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.webkit.WebView webView;

    protected WebResultBinding(Object _bindingComponent, View root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton backButton
        , androidx.appcompat.widget.AppCompatImageView headerImage
        , android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout footerLayout
        , android.widget.TextView gradeLabel
        , android.widget.TextView gradeValue
        , android.widget.TextView infoLabel
        , android.widget.TextView infoValue
        , android.widget.TextView resultSubtitle
        , android.widget.TextView resultTitle
        , android.widget.TextView summaryBody
        , android.widget.TextView summaryTitle
        , android.webkit.WebView webView
    ) {
        super( _bindingComponent, root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.webView = webView;
    }
}
