package com.belvavex.views.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for navigation_view, the right drawer of Home: three daily goal headers
 * and the partner apps lists, each an included binding.
 */
public abstract class NavigationViewBinding extends ViewDataBinding {
    @NonNull
    public final ViewCompletedGoalsHeaderBinding goalFirst;

    @NonNull
    public final ViewGoalHeaderSecondBinding goalSecond;

    @NonNull
    public final SwagbucksListItemBinding listItems;

    @NonNull
    public final NavigationHeaderBinding swagbucks;

    /**
     * Each include is its own binding. The parameters run goalFirst, goalSecond, listItems and
     * then the navigation header, while in the layout the header comes first.
     */
    protected NavigationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewCompletedGoalsHeaderBinding goalFirst, ViewGoalHeaderSecondBinding goalSecond,
            SwagbucksListItemBinding listItems, NavigationHeaderBinding swagbucks) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goalFirst = goalFirst;
        this.goalSecond = goalSecond;
        this.listItems = listItems;
        this.swagbucks = swagbucks;
    }
}
