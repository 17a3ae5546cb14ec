/*
 * Resolves a root with one included layout and two id'd views into a four-slot array and hands
 * them to the abstract binding, keeping the root privately as mboundView0. The include is
 * registered as a contained binding and every invalidation, pending check, lifecycle owner and
 * execution is forwarded to it, so one call here covers both bindings.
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

public class FragmentFeedbackThanksBindingImpl extends FragmentFeedbackThanksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots. The included timer wheel, a direct child of the root (slot 0), takes
        // slot 1; the two ids take slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"layout_timer_wheel"},
                new int[]{1},
                new int[]{R.layout.layout_timer_wheel});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_thanks_go_now, 2);
        sViewsWithIds.put(R.id.exit_tv, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentFeedbackThanksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers slots 0 to 3; mapBindings fills each slot from the id table and include
        // list above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentFeedbackThanksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the include is observed as field 0.
        super(bindingComponent, root, 1,
                (TextView) bindings[3],
                (Button) bindings[2],
                (LayoutTimerWheelBinding) bindings[1]);
        setContainedBinding(this.timerInclude);
        mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the root before setRootTag links this binding to
        // it.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is set when the include reports a change; 0x2 requests a full rebind.
            mDirtyFlags = 0x2L;
        }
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
        // The include's pending work counts as pending here, since executeBindings is the only
        // path in this class that runs it.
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
        // Passes the same owner to the include, so both bindings follow one lifecycle.
        timerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTimerInclude((LayoutTimerWheelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTimerInclude(LayoutTimerWheelBinding timerInclude, int fieldId) {
        // Only BR._all marks the include dirty; returning true asks the base class to rebind,
        // while false ignores the report.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing before the include runs means a bit set during that run is kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(timerInclude);
    }
}
