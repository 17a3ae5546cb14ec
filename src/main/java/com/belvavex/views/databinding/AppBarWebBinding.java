/*
 * Keeps the Toolbar view and the content_web include binding that a subclass passes in, after
 * handing the binding component, root and local field count to ViewDataBinding. The include is a
 * binding object, so its web view and progress bar are reached through it.
 */
package com.belvavex.views.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for app_bar_web: the page toolbar above the included content_web.
 */
public abstract class AppBarWebBinding extends ViewDataBinding {
    @NonNull
    public final ContentWebBinding contentWebInclude;

    @NonNull
    public final Toolbar toolbar;

    protected AppBarWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ContentWebBinding contentWebInclude, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentWebInclude = contentWebInclude;
        this.toolbar = toolbar;
    }
}
