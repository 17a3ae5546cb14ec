/*
 * Builds the binding for a root that holds two included sub-layouts and two id'd views, mapping
 * all of them into a five-slot array. Both includes are registered as contained bindings, and
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to both,
 * so one call here covers all three bindings. onFieldChange turns catch-all reports from local
 * fields 0 and 1 into dirty bits 0x1 and 0x2.
 */
package com.belvavex.views.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvavex.views.BR;
import com.belvavex.views.R;

public class FragmentEarnedSbBindingImpl extends FragmentEarnedSbBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots. The two includes are direct children of the root (slot 0) and take
        // slots 1 and 2 in layout order; the two ids take slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"layout_sb", "layout_timer_wheel_small"},
                new int[]{1, 2},
                new int[]{R.layout.layout_sb, R.layout.layout_timer_wheel_small});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.earned_retry, 3);
        sViewsWithIds.put(R.id.exit_tv, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentEarnedSbBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentEarnedSbBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the includes are observed as fields 0 and 1.
        super(bindingComponent, root, 2,
                (Button) bindings[3],
                (TextView) bindings[4],
                (LayoutSbBinding) bindings[1],
                (LayoutTimerWheelSmallBinding) bindings[2]);
        // Makes this the containing binding of each include, so a rebind requested by an include
        // is passed up to this binding instead of being scheduled on its own.
        setContainedBinding(this.sbInclude);
        setContainedBinding(this.timerInclude);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits 0x1 and 0x2 are set when an include reports a change; 0x4 requests a full
            // rebind.
            mDirtyFlags = 0x4L;
        }
        // Invalidating the includes as well makes a full refresh reach their views, not only this
        // binding's flags.
        sbInclude.invalidateAll();
        timerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in either include counts as pending here, since executeBindings is what
        // runs them.
        if (sbInclude.hasPendingBindings()) {
            return true;
        }
        if (timerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sbInclude.setLifecycleOwner(lifecycleOwner);
        timerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is sbInclude and 1 is timerInclude; any other id returns false, which
        // tells the base class no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeSbInclude((LayoutSbBinding) object, fieldId);
            case 1:
                return onChangeTimerInclude((LayoutTimerWheelSmallBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSbInclude(LayoutSbBinding sbInclude, int fieldId) {
        // Only the catch-all BR._all id marks the include dirty; a report for a single property
        // returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTimerInclude(LayoutTimerWheelSmallBinding timerInclude, int fieldId) {
        // Same rule as for sbInclude but with bit 0x2; if a full rebind is also pending, both
        // reports leave the flags at 0x4 | 0x1 | 0x2 = 0x7.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock before running the includes means a bit set by a change
            // during this pass stays set rather than being wiped.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(sbInclude);
        ViewDataBinding.executeBindingsOn(timerInclude);
    }
}
