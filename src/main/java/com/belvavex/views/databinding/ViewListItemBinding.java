/*
 * Holds typed references to the seven views with ids in one app row, plus the swagbucksapps
 * variable, which a subclass sets and the getter returns. Both static inflate methods build the
 * binding from R.layout.view_list_item. The short form passes DataBindingUtil's default component,
 * and both end in inflateInternal, which attaches the new root to the parent only when
 * attachToRoot is true.
 */
package com.belvavex.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvavex.views.R;
import com.belvavex.views.model.response.SwagbucksApps;

/**
 * Base binding for view_list_item, one partner app row: its icon, name, two texts and the get,
 * open and current-app labels, all driven by the swagbucksapps variable.
 */
public abstract class ViewListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView appImage;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvCurrentApp;

    @NonNull
    public final TextView tvGet;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvStarted;

    @NonNull
    public final TextView tvSubTxt;

    /**
     * Null until the subclass's setSwagbucksapps stores a value.
     */
    @Bindable
    protected SwagbucksApps mSwagbucksapps;

    protected ViewListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView appImage, TextView tvAppName, TextView tvCurrentApp, TextView tvGet,
            TextView tvOpen, TextView tvStarted, TextView tvSubTxt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appImage = appImage;
        this.tvAppName = tvAppName;
        this.tvCurrentApp = tvCurrentApp;
        this.tvGet = tvGet;
        this.tvOpen = tvOpen;
        this.tvStarted = tvStarted;
        this.tvSubTxt = tvSubTxt;
    }

    public abstract void setSwagbucksapps(@Nullable SwagbucksApps swagbucksapps);

    @Nullable
    public SwagbucksApps getSwagbucksapps() {
        return mSwagbucksapps;
    }

    @NonNull
    public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes whatever default component was set through DataBindingUtil. This is null if none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only supplies the layout parameters for the
        // inflated row.
        return ViewDataBinding.<ViewListItemBinding>inflateInternal(inflater, R.layout.view_list_item, root, attachToRoot, component);
    }
}
