/*
 * Binds the account layout, whose only dynamic part is an included app-bar binding with no
 * variables of its own. The constructor maps two slots, links the include as a child and
 * invalidates everything. executeBindings then clears the flags and runs the child's pending
 * bindings.
 */
package com.belvavex.views.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvavex.views.BR;
import com.belvavex.views.R;

public class ActivityAccountBindingImpl extends ActivityAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; its include of app_bar_account fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"app_bar_account"}, new int[]{1}, new int[]{R.layout.app_bar_account});
        sViewsWithIds = null;
    }

    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Bit 0x1 marks a whole-binding change reported by the include, and bit 0x2 marks
     * invalidateAll. Starting at -1 sets every bit, so the binding counts as pending before its
     * first run.
     */
    private long mDirtyFlags = -1L;

    public ActivityAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppBarAccountBinding) bindings[1]);
        // setContainedBinding makes this binding the include's parent, so the include's rebind
        // requests run through this binding.
        setContainedBinding(this.homeAppBarInclude);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        homeAppBarInclude.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work can be pending in the child alone, so the child is checked even when the local
        // flags are zero.
        if (homeAppBarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homeAppBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHomeAppBarInclude((AppBarAccountBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHomeAppBarInclude(AppBarAccountBinding bindingAppBarAccount, int fieldId) {
        // Only a BR._all change sets bit 0x1 and returns true; a single-property change of the
        // include is ignored here.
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
        // The flags are cleared before the child runs, so a change made during the run marks the
        // binding dirty again.
        ViewDataBinding.executeBindingsOn(homeAppBarInclude);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
