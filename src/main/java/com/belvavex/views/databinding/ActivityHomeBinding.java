package com.belvavex.views.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Base binding for activity_home: the drawer layout, the content that slides with the
 * right drawer, the included app bar and the included drawer panel.
 */
public abstract class ActivityHomeBinding extends ViewDataBinding {
    /**
     * content holds the app bar include and is the part that moves with the right drawer.
     */
    @NonNull
    public final FrameLayout content;

    @NonNull
    public final DrawerLayout drawerLayout;

    /**
     * The included layouts are reached only through these child bindings, not as plain views.
     */
    @NonNull
    public final AppBarHomeBinding homeAppBarInclude;

    @NonNull
    public final NavigationViewBinding navigationItem;

    /**
     * _localFieldCount is the number of observed included bindings; the Impl passes 2.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout content, DrawerLayout drawerLayout, AppBarHomeBinding homeAppBarInclude,
            NavigationViewBinding navigationItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.drawerLayout = drawerLayout;
        this.homeAppBarInclude = homeAppBarInclude;
        this.navigationItem = navigationItem;
    }
}
