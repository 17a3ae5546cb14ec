/*
 * Binds activity_home, which has no expressions of its own and only holds two included layouts. It
 * maps the root's views into four slots, registers the app bar and navigation view bindings as
 * children, and passes invalidation, lifecycle owner and execution on to them. mDirtyFlags is the
 * shared state: each method reads or writes it under the instance lock, and executeBindings runs
 * once requestRebind schedules it.
 */
package com.belvavex.views.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.belvavex.views.BR;
import com.belvavex.views.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The drawer layout root is slot 0 and the content frame (tag binding_1) slot 1.
        // navigation_view sits under the root, app_bar_home under the content frame.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"navigation_view"}, new int[]{3}, new int[]{R.layout.navigation_view});
        sIncludes.setIncludes(1, new String[]{"app_bar_home"}, new int[]{2}, new int[]{R.layout.app_bar_home});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root once and returns a four-slot array. It fills the slots from
     * binding tags and from sIncludes for the two included layouts; sViewsWithIds is null here, so
     * no slot comes from an id.
     */
    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves one observed field for each include. Each cast depends on
        // the slot layout in the static block, so a change to the layout must be matched in both
        // places.
        super(bindingComponent, root, 2,
                (FrameLayout) bindings[1],
                (DrawerLayout) bindings[0],
                (AppBarHomeBinding) bindings[2],
                (NavigationViewBinding) bindings[3]);
        // Marking both includes as contained routes their rebind requests through this binding.
        setContainedBinding(this.homeAppBarInclude);
        setContainedBinding(this.navigationItem);
        // Clears the tags that mapBindings used to find these views, and setRootTag then stores
        // this binding on the root so it can be looked up from the view.
        this.drawerLayout.setTag(null);
        this.content.setTag(null);
        setRootTag(root);
        // Starting dirty makes the first pass run executeBindings on both includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 requests a full rebind; bits 0x1 and 0x2 are set by the includes.
            mDirtyFlags = 0x4L;
        }
        // Each include is invalidated too, because this binding binds nothing itself and only
        // drives them.
        homeAppBarInclude.invalidateAll();
        navigationItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Its own flags are checked first, then each include in turn; pending work in any of
            // them answers true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (homeAppBarInclude.hasPendingBindings()) {
            return true;
        }
        if (navigationItem.hasPendingBindings()) {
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
        homeAppBarInclude.setLifecycleOwner(lifecycleOwner);
        navigationItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the app bar include and 1 the navigation include; any other id is not
        // observed here and reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeHomeAppBarInclude((AppBarHomeBinding) object, fieldId);
            case 1:
                return onChangeNavigationItem((NavigationViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHomeAppBarInclude(AppBarHomeBinding bindingAppBarHome, int fieldId) {
        // Only a change to the whole include counts; returning true makes the base class request a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNavigationItem(NavigationViewBinding bindingNavigationView, int fieldId) {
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
            // The flags are cleared before the includes run, so a change reported while they bind
            // sets a fresh bit and is kept for the next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(homeAppBarInclude);
        ViewDataBinding.executeBindingsOn(navigationItem);
    }

}
