package com.belvavex.views.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvavex.views.model.response.DailyGoalMeter;

/**
 * Base binding for view_goal_header_second: how much is still needed for today's goal,
 * from the dailymeter variable.
 */
public abstract class ViewGoalHeaderSecondBinding extends ViewDataBinding {
    @Bindable
    protected DailyGoalMeter mDailymeter;

    /**
     * This layout has no views with ids, so no views are passed up. The subclass keeps its text
     * view privately.
     */
    protected ViewGoalHeaderSecondBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDailymeter(@Nullable DailyGoalMeter dailymeter);

    @Nullable
    public DailyGoalMeter getDailymeter() {
        // Null until setDailymeter is called.
        return mDailymeter;
    }
}
