/*
 * Maps the layout's root, three buttons and one included layout into a five-slot array and wires
 * them into the abstract binding. The root is kept as the public feedbackParentLyt, so this class
 * needs no private root field. The include is registered as contained, and invalidation, pending
 * checks, lifecycle owner and execution are each forwarded to it; onFieldChange turns a catch-all
 * change from local field 0 into bit 0x1 of the dirty flags.
 */
package com.belvavex.views.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvavex.views.BR;
import com.belvavex.views.R;

public class FragmentFeedbackBindingImpl extends FragmentFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots. The root (feedback_parent_lyt) is slot 0, the three buttons take slots 1
        // to 3 and the included timer wheel, a direct child of the root, takes slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"layout_timer_wheel"},
                new int[]{4},
                new int[]{R.layout.layout_timer_wheel});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedback_like_button, 1);
        sViewsWithIds.put(R.id.feedback_dislike_button, 2);
        sViewsWithIds.put(R.id.continue_btn, 3);
    }

    private long mDirtyFlags = -1L;

    public FragmentFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the include is observed as field 0.
        super(bindingComponent, root, 1,
                (Button) bindings[3],
                (Button) bindings[2],
                (Button) bindings[1],
                (LinearLayout) bindings[0],
                (LayoutTimerWheelBinding) bindings[4]);
        // Makes this the containing binding, so a rebind requested by the include is passed up
        // here.
        setContainedBinding(this.timerInclude);
        // feedbackParentLyt is the root, so clearing its tag here plays the part that mboundView0
        // plays in layouts with a private root field.
        this.feedbackParentLyt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is set when the include reports a change; 0x2 requests a full rebind.
            mDirtyFlags = 0x2L;
        }
        // A full refresh must also mark the include dirty, or only this binding's flags would be
        // set.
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
        // Pending work in the include counts here, because executeBindings runs it.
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
        timerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id other than 0 returns false, so the base class schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTimerInclude((LayoutTimerWheelBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTimerInclude(LayoutTimerWheelBinding timerInclude, int fieldId) {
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
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(timerInclude);
    }
}
