/*
 * Binds the drawer's root LinearLayout and four included layouts, each with its own binding, and
 * runs them as one unit. The include table makes mapBindings create a child binding for each
 * include in slots 1 to 4. The constructor passes them to the superclass and marks them as
 * contained. Invalidation, pending checks, lifecycle owners and rebinds all fan out from this
 * parent to the four children. onFieldChange turns a whole-object change in any child into a dirty
 * bit here.
 */
package com.belvavex.views.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvavex.views.BR;
import com.belvavex.views.R;

public class NavigationViewBindingImpl extends NavigationViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The four includes are direct children of the root, in document order.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 names the root as the parent of all four includes; they take slots 1 to 4 and
        // are matched to the listed layouts in the same order.
        sIncludes.setIncludes(0, new String[]{"navigation_header", "view_completed_goals_header", "view_goal_header_second", "swagbucks_list_item"}, new int[]{1, 2, 3, 4}, new int[]{R.layout.navigation_header, R.layout.view_completed_goals_header, R.layout.view_goal_header_second, R.layout.swagbucks_list_item});
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public NavigationViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NavigationViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 reserves ids 0 to 3 for the included bindings. The views come
        // in the superclass parameter order, so swagbucks, at slot 1, is passed last.
        super(bindingComponent, root, 4,
                (ViewCompletedGoalsHeaderBinding) bindings[2],
                (ViewGoalHeaderSecondBinding) bindings[3],
                (SwagbucksListItemBinding) bindings[4],
                (NavigationHeaderBinding) bindings[1]);
        // Links each child to this binding, so a rebind a child asks for is routed through this
        // parent.
        setContainedBinding(this.swagbucks);
        setContainedBinding(this.goalFirst);
        setContainedBinding(this.goalSecond);
        setContainedBinding(this.listItems);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 requests a full rebind; bits 0x1 to 0x8 are set by the includes.
            mDirtyFlags = 0x10L;
        }
        // Each child is invalidated too, so a full rebind here also redraws every include.
        swagbucks.invalidateAll();
        goalFirst.invalidateAll();
        goalSecond.invalidateAll();
        listItems.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here; the children are checked in the same
        // order as in invalidateAll.
        if (swagbucks.hasPendingBindings()) {
            return true;
        }
        if (goalFirst.hasPendingBindings()) {
            return true;
        }
        if (goalSecond.hasPendingBindings()) {
            return true;
        }
        if (listItems.hasPendingBindings()) {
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
        // Passes the owner down so each include uses the same lifecycle as this parent.
        swagbucks.setLifecycleOwner(lifecycleOwner);
        goalFirst.setLifecycleOwner(lifecycleOwner);
        goalSecond.setLifecycleOwner(lifecycleOwner);
        listItems.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow a different order from the slots: 0 goalFirst, 1 goalSecond, 2
        // listItems, 3 swagbucks. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeGoalFirst((ViewCompletedGoalsHeaderBinding) object, fieldId);
            case 1:
                return onChangeGoalSecond((ViewGoalHeaderSecondBinding) object, fieldId);
            case 2:
                return onChangeListItems((SwagbucksListItemBinding) object, fieldId);
            case 3:
                return onChangeSwagbucks((NavigationHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeGoalFirst(ViewCompletedGoalsHeaderBinding bindingViewCompletedGoalsHeader, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true; a change to a
        // single property returns false. The other three children follow the same rule with bits
        // 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGoalSecond(ViewGoalHeaderSecondBinding bindingViewGoalHeaderSecond, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeListItems(SwagbucksListItemBinding bindingSwagbucksListItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSwagbucks(NavigationHeaderBinding bindingNavigationHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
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
        // The children run after the flags are cleared, each through executeBindingsOn, in the
        // order swagbucks, goalFirst, goalSecond, listItems.
        ViewDataBinding.executeBindingsOn(swagbucks);
        ViewDataBinding.executeBindingsOn(goalFirst);
        ViewDataBinding.executeBindingsOn(goalSecond);
        ViewDataBinding.executeBindingsOn(listItems);
    }

}
