package com.belvavex.views.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for activity_web, the in-app web page: only the included app bar.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
    /**
     * The only exposed view is the app bar, reached through its child binding.
     */
    @NonNull
    public final AppBarWebBinding webAppBarInclude;

    /**
     * _localFieldCount counts observed includes; the Impl passes 1.
     */
    protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarWebBinding webAppBarInclude) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webAppBarInclude = webAppBarInclude;
    }
}
