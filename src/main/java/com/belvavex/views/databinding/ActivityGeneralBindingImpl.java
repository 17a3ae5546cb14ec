/*
 * Binds the activity_general layout, which has no variables. The constructor maps five slots by
 * id, passes four views to the base class, tags the root and schedules one rebind. After that,
 * executeBindings only resets the dirty flag.
 */
package com.belvavex.views.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.belvavex.views.R;

public class ActivityGeneralBindingImpl extends ActivityGeneralBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Values are slot indexes in the array that mapBindings returns; slot 0, the
        // CoordinatorLayout root, needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_coordinator_lyt, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.app_bar_lyt, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    @NonNull
    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityGeneralBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityGeneralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base class's parameter order, so slot 3 (the app bar) comes first and
        // slot 1 (the web coordinator frame) comes last.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[3],
                (FrameLayout) bindings[2],
                (Toolbar) bindings[4],
                (FrameLayout) bindings[1]);
        mboundView0 = (CoordinatorLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // This marks the binding dirty and requests a rebind, so hasPendingBindings stays true
        // until executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

}
