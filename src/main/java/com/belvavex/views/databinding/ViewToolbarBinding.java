/*
 * Holds the menu button, the right menu button and the Toolbar of the view_toolbar layout as final
 * fields set once by a subclass constructor. The static inflate and bind methods are the entry
 * points; each obtains the binding through ViewDataBinding for R.layout.view_toolbar. The
 * overloads without a component pass the default from DataBindingUtil.
 */
package com.belvavex.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavex.views.R;

public abstract class ViewToolbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnMenu;
    @NonNull
    public final ImageView btnRightMenu;
    @NonNull
    public final Toolbar toolbar;
    protected ViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView btnMenu, ImageView btnRightMenu, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMenu = btnMenu;
        this.btnRightMenu = btnRightMenu;
        this.toolbar = toolbar;
    }
    @NonNull
    public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default component, which is null when none was set on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.view_toolbar and returns the binding registered for
        // that layout; root and attachToRoot behave as in LayoutInflater.
        return ViewDataBinding.<ViewToolbarBinding>inflateInternal(inflater, R.layout.view_toolbar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller must place the returned root view itself.
        return ViewDataBinding.<ViewToolbarBinding>inflateInternal(inflater, R.layout.view_toolbar, null, false, bindingComponent);
    }
    public static ViewToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewToolbarBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The cast relies on view being the root of a view_toolbar layout, since the lookup is
        // keyed by that layout id.
        return (ViewToolbarBinding)bind(bindingComponent, view, R.layout.view_toolbar);
    }

}
