/*
 * Binds activity_login, which has no expressions of its own. It maps the root, the panel, the
 * container and the included aidl_login_view into four slots, and passes invalidation, lifecycle
 * owner and rebinding on to the include. mDirtyFlags, kept under the instance lock, uses bit 0x1
 * for a change in the include and 0x2 for a full rebind.
 */
package com.belvavex.views.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvavex.views.BR;
import com.belvavex.views.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root is slot 0 and the panel (tag binding_1) slot 1; aidl_login_view is
        // included under the panel, and the container is found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"aidl_login_view"}, new int[]{2}, new int[]{R.layout.aidl_login_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
    }

    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, for the include. super receives the slots in field order,
        // not slot order: include 2, panel 1, container 3, root 0.
        super(bindingComponent, root, 1,
                (AidlLoginViewBinding) bindings[2],
                (FrameLayout) bindings[1],
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[0]);
        // Registering the include as contained routes its rebind requests through this binding.
        setContainedBinding(this.aidlIncludeView);
        // Only the root and the panel carry binding tags to clear; the container was found by its
        // id.
        this.loginParentLyt.setTag(null);
        this.aidlView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, one above the include's 0x1.
            mDirtyFlags = 0x2L;
        }
        aidlIncludeView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (aidlIncludeView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is accepted and the value is dropped, because this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The include gets the same owner, so any LiveData it binds follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        aidlIncludeView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeAidlIncludeView((AidlLoginViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAidlIncludeView(AidlLoginViewBinding bindingAidlLoginView, int fieldId) {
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
            // Clearing the flags before the include runs keeps any change it reports during
            // binding for the next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(aidlIncludeView);
    }

}
