package com.belvavex.views.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for activity_login: the fragment container for the login and sign-up
 * forms, and the hidden panel that offers to continue as the companion app's user.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    /**
     * aidlIncludeView is the included panel content, reached through its child binding.
     */
    @NonNull
    public final AidlLoginViewBinding aidlIncludeView;

    @NonNull
    public final FrameLayout aidlView;

    /**
     * container is the frame that holds the login and sign-up fragments.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * loginParentLyt is the root frame of the layout.
     */
    @NonNull
    public final FrameLayout loginParentLyt;

    /**
     * _localFieldCount counts observed includes; the Impl passes 1.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AidlLoginViewBinding aidlIncludeView, FrameLayout aidlView, FrameLayout container,
            FrameLayout loginParentLyt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aidlIncludeView = aidlIncludeView;
        this.aidlView = aidlView;
        this.container = container;
        this.loginParentLyt = loginParentLyt;
    }
}
