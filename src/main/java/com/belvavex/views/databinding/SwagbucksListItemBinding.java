/*
 * Holds typed references to the six views of the list item layout and the list variable, so
 * callers reach both RecyclerViews, the scroll view and the three text views without findViewById.
 * A subclass passes the views in through the protected constructor and implements setList. getList
 * only returns what setList last stored, or null before any call.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavex.views.model.response.SwagbucksApps;

import java.util.ArrayList;

/**
 * Base binding for swagbucks_list_item: the featured and more partner apps lists of the
 * Home drawer, with their headers, inside one scroll view.
 */
public abstract class SwagbucksListItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView moreRecyclerView;

    @NonNull
    public final NestedScrollView nestedScroll;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView swagbucksAppTv;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final TextView tvMoreHeader;

    @Bindable
    protected ArrayList<SwagbucksApps> mList;

    protected SwagbucksListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView moreRecyclerView, NestedScrollView nestedScroll, RecyclerView recyclerView,
            TextView swagbucksAppTv, TextView tvHeader, TextView tvMoreHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreRecyclerView = moreRecyclerView;
        this.nestedScroll = nestedScroll;
        this.recyclerView = recyclerView;
        this.swagbucksAppTv = swagbucksAppTv;
        this.tvHeader = tvHeader;
        this.tvMoreHeader = tvMoreHeader;
    }

    public abstract void setList(@Nullable ArrayList<SwagbucksApps> list);

    @Nullable
    public ArrayList<SwagbucksApps> getList() {
        return mList;
    }
}
