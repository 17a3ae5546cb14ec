package com.belvavex.views.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for app_bar_account: the account toolbar above the included
 * content_account, whose container hosts the account fragments.
 */
public abstract class AppBarAccountBinding extends ViewDataBinding {
    /**
     * The binding of the included content_account layout. Its views, such as the fragment
     * container, are reached through this field.
     */
    @NonNull
    public final ContentAccountBinding contentAccountInclude;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The Impl passes 1 as _localFieldCount, the one observed field being the include.
     */
    protected AppBarAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ContentAccountBinding contentAccountInclude, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentAccountInclude = contentAccountInclude;
        this.toolbar = toolbar;
    }
}
