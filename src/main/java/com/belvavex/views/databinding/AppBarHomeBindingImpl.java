/*
 * Binds the home app bar, a LinearLayout root with two included layouts, view_toolbar and
 * content_home, and drives both include bindings from its own dirty-flag cycle. Both includes are
 * linked as contained bindings, so their rebind requests are carried out by this binding's
 * executeBindings, toolbar first. Invalidation, pending checks and lifecycle owners pass through
 * to the includes in the same order. The flag word uses three bits: 0x1 when content_home reports
 * a change, 0x2 when the toolbar does, and 0x4 for a full rebind.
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

public class AppBarHomeBindingImpl extends AppBarHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both includes are direct children of the root, in this order.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Names, slots and layouts are listed in matching order: view_toolbar goes to slot 1 and
        // content_home to slot 2.
        sIncludes.setIncludes(0, new String[]{"view_toolbar", "content_home"}, new int[]{1, 2}, new int[]{R.layout.view_toolbar, R.layout.content_home});
        // Null because no plain views are bound by id; the layout exposes only its two includes.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AppBarHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two include bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AppBarHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, ids 0 and 1, which onFieldChange maps to content_home and the toolbar;
        // the base takes content_home first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 2,
                (ContentHomeBinding) bindings[2],
                (ViewToolbarBinding) bindings[1]);
        // Linking both includes sends their rebind requests to this binding, which runs them from
        // executeBindings.
        setContainedBinding(this.homeToolbar);
        setContainedBinding(this.contentHomeInclude);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 requests a full rebind; bits 0x1 and 0x2 are set by the includes.
            mDirtyFlags = 0x4L;
        }
        // Each include is invalidated as well, so a full rebind here also fully rebinds the
        // toolbar and content_home.
        homeToolbar.invalidateAll();
        contentHomeInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked before content_home; the first include with pending work decides,
        // and false comes back only when all three are clean.
        if (homeToolbar.hasPendingBindings()) {
            return true;
        }
        if (contentHomeInclude.hasPendingBindings()) {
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
        // Both includes get the same lifecycle owner as this binding.
        homeToolbar.setLifecycleOwner(lifecycleOwner);
        contentHomeInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Example: a catch-all change from the toolbar arrives as id 1 and sets 0x2, and one from
        // content_home arrives as id 0 and sets 0x1; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeContentHomeInclude((ContentHomeBinding) object, fieldId);
            case 1:
                return onChangeHomeToolbar((ViewToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContentHomeInclude(ContentHomeBinding bindingContentHome, int fieldId) {
        // Only the catch-all id counts as a change; returning true lets the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHomeToolbar(ViewToolbarBinding bindingViewToolbar, int fieldId) {
        // Same rule as for content_home, but with bit 0x2, so the two includes' changes stay apart
        // in the flag word.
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
            mDirtyFlags = 0;
        }
        // The toolbar runs before content_home; the flags were cleared first, so a change that
        // arrives during this pass marks the binding dirty again.
        ViewDataBinding.executeBindingsOn(homeToolbar);
        ViewDataBinding.executeBindingsOn(contentHomeInclude);
    }

}
