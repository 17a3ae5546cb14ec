/*
 * Binds activity_web, whose root FrameLayout only holds the included app_bar_web. It maps the two
 * into slots 0 and 1, registers the include as a child, and passes invalidation, lifecycle owner
 * and execution through to it. mDirtyFlags, read and written under the instance lock, holds 0x1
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

public class ActivityWebBindingImpl extends ActivityWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The include sits under slot 0, the root, and takes slot 1; no other view needs an id, so
        // sViewsWithIds is null.
        sIncludes.setIncludes(0, new String[]{"app_bar_web"}, new int[]{1}, new int[]{R.layout.app_bar_web});
        sViewsWithIds = null;
    }

    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved, and onFieldChange observes it as field 0.
        super(bindingComponent, root, 1,
                (AppBarWebBinding) bindings[1]);
        // Registering the app bar as contained routes its rebind requests through this binding.
        setContainedBinding(this.webAppBarInclude);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated along with this binding, because it holds the only bound
        // content.
        webAppBarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the app bar alone is enough to report true.
        if (webAppBarInclude.hasPendingBindings()) {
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
        super.setLifecycleOwner(lifecycleOwner);
        webAppBarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWebAppBarInclude((AppBarWebBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWebAppBarInclude(AppBarWebBinding bindingAppBarWeb, int fieldId) {
        // Only a change to all fields counts and sets the include bit; returning true makes the
        // base class schedule a rebind.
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
            // The flags are cleared before the include runs, so a change it reports during the
            // pass is kept.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(webAppBarInclude);
    }

}
