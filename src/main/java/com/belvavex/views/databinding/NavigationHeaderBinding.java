/*
 * Holds the earned-today label view and the current DailyGoalMeter for the drawer header.
 * Subclasses implement setDailymeter to store the meter and trigger a rebind; getDailymeter
 * returns whatever was last stored, or null before any set.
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
 * Base binding for navigation_header: what the member earned today, from the
 * dailymeter variable, above its label.
 */
public abstract class NavigationHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView txtSBToday;

    @Bindable
    protected DailyGoalMeter mDailymeter;

    protected NavigationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView txtSBToday) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtSBToday = txtSBToday;
    }

    public abstract void setDailymeter(@Nullable DailyGoalMeter dailymeter);

    @Nullable
    public DailyGoalMeter getDailymeter() {
        return mDailymeter;
    }
}
