/*
 * Keeps the FrameLayout container and the ProgressBar that a subclass hands in, after passing the
 * binding component, root and local field count up to ViewDataBinding; both fields are final and
 * are set only here.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for content_home: the fragment container of Home and its loader.
 */
public abstract class ContentHomeBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar progressView;

    protected ContentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, ProgressBar progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progressView = progressView;
    }
}
