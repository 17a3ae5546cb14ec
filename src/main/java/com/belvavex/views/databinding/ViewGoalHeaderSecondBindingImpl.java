/*
 * Binds the second goal header. setDailymeter stores the meter, marks it dirty, notifies the
 * dailymeter property and schedules a rebind. executeBindings takes and clears the dirty bits
 * under the lock. When either bit is set, it formats pointsNeeded with the fmt_points_needed
 * resource and writes the result to the one bound TextView. No view in the layout has an id, so
 * the base class receives no view references.
 */
package com.belvavex.views.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvavex.views.BR;
import com.belvavex.views.R;
import com.belvavex.views.model.response.DailyGoalMeter;

public class ViewGoalHeaderSecondBindingImpl extends ViewGoalHeaderSecondBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1 is the remaining-goal text (tag binding_1); no view has an id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Starts at -1, so the first executeBindings passes the 0x3 test.
     */
    private long mDirtyFlags = -1L;

    public ViewGoalHeaderSecondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the tagged text view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewGoalHeaderSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the local field count goes to the base class, which declares no view fields.
        super(bindingComponent, root, 0);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 requests a full rebind. Bit 0x1 is set when dailymeter changes.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.dailymeter == variableId) {
            // The cast throws for a value that is not a DailyGoalMeter. A null value is allowed
            // and displays the formatted 0.
            setDailymeter((DailyGoalMeter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDailymeter(@Nullable DailyGoalMeter dailymeter) {
        this.mDailymeter = dailymeter;
        synchronized (this) {
            // OR-ing keeps a pending full-rebind bit from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dailymeter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a later setDailymeter
            // sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dailymeterPointsNeeded = 0;
        String pointsNeededText = null;
        DailyGoalMeter dailymeter = mDailymeter;

        // Either bit is enough: 0x1 after setDailymeter, 0x2 after invalidateAll, or both from the
        // initial -1.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null meter keeps the default 0.
            if (dailymeter != null) {
                // read dailymeter.pointsNeeded
                dailymeterPointsNeeded = dailymeter.getPointsNeeded();
            }
            // read @string/fmt_points_needed(dailymeter.pointsNeeded)
            pointsNeededText = mboundView1.getResources().getString(R.string.fmt_points_needed, dailymeterPointsNeeded);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Skipped when no bit was set, leaving the text as it is.
            TextViewBindingAdapter.setText(this.mboundView1, pointsNeededText);
        }
    }

}
