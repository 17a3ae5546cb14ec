package com.belvavex.views.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for content_account, whose container is the fragment host of My Account.
 */
public abstract class ContentAccountBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    /**
     * The Impl passes 0 local fields: this layout observes nothing and has no includes.
     */
    protected ContentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
