/*
 * Exposes the header layout's one view with an id, txtSbTodayGoal2, and its dailymeter variable to
 * the code that inflates it. A subclass implements setDailymeter, and getDailymeter returns the
 * last value stored, or null before any call.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvavex.views.model.response.DailyGoalMeter;

/**
 * Base binding for view_completed_goals_header: today's earnings against the daily
 * goal, from the dailymeter variable.
 */
public abstract class ViewCompletedGoalsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView txtSbTodayGoal2;

    /**
     * Read by the subclass's executeBindings to build the progress text.
     */
    @Bindable
    protected DailyGoalMeter mDailymeter;

    protected ViewCompletedGoalsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView txtSbTodayGoal2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtSbTodayGoal2 = txtSbTodayGoal2;
    }

    public abstract void setDailymeter(@Nullable DailyGoalMeter dailymeter);

    @Nullable
    public DailyGoalMeter getDailymeter() {
        return mDailymeter;
    }
}
