/*
 * The constructor passes the local field count to ViewDataBinding and then stores the two include
 * bindings handed in by a subclass. Each of them is a binding object with its own views, not a
 * view itself.
 */
package com.belvavex.views.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for app_bar_home: the included toolbar and the included content_home.
 */
public abstract class AppBarHomeBinding extends ViewDataBinding {
    @NonNull
    public final ContentHomeBinding contentHomeInclude;

    @NonNull
    public final ViewToolbarBinding homeToolbar;

    protected AppBarHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ContentHomeBinding contentHomeInclude, ViewToolbarBinding homeToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentHomeInclude = contentHomeInclude;
        this.homeToolbar = homeToolbar;
    }
}
