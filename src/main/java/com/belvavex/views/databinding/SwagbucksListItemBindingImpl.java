/*
 * Binds the list item layout. It maps the root and six views with ids into one array, passes the
 * six to the base class, and tracks pending work in a single dirty-flag word. Because the layout
 * binds no expressions, a rebind only clears the flags, and setList stores the list without
 * marking anything dirty.
 */
package com.belvavex.views.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavex.views.BR;
import com.belvavex.views.R;
import com.belvavex.views.model.response.SwagbucksApps;

import java.util.ArrayList;

public class SwagbucksListItemBindingImpl extends SwagbucksListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets its slot in the array that mapBindings fills. Slot 0 is the root
        // LinearLayout, so the six ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll, 1);
        sViewsWithIds.put(R.id.swagbucks_app_tv, 2);
        sViewsWithIds.put(R.id.tv_header, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.tv_more_header, 5);
        sViewsWithIds.put(R.id.more_recycler_view, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports work before the first
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public SwagbucksListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root plus six views with ids. It has to exceed the largest slot
        // in sViewsWithIds, which is 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SwagbucksListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slots in sViewsWithIds, not the parameter order. For example,
        // moreRecyclerView comes first but is slot 6.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[6],
                (NestedScrollView) bindings[1],
                (RecyclerView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[5]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // Flags everything dirty and schedules executeBindings, so the first pass runs once the
        // views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag word is only read or written under this lock: here, in hasPendingBindings and
        // in executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // Any other variable id returns false, which tells the caller that this layout does not
        // declare it.
        if (BR.list == variableId) {
            // The cast is unchecked, so a value that is not an ArrayList throws ClassCastException
            // here.
            setList((ArrayList<SwagbucksApps>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setList(@Nullable ArrayList<SwagbucksApps> list) {
        // No expression reads the list, so it is only stored.
        this.mList = list;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
