/*
 * Stores the WebView and its ProgressBar that a subclass passes in, after handing the binding
 * component, root and local field count to ViewDataBinding; callers reach the page and its loader
 * through these two final fields.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for content_web: the web view and its loading progress bar.
 */
public abstract class ContentWebBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar webViewProgressBar;

    protected ContentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WebView webView, ProgressBar webViewProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.webViewProgressBar = webViewProgressBar;
    }
}
