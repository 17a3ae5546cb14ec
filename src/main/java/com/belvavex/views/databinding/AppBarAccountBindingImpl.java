/*
 * Binds the account app bar, a LinearLayout root that holds a Toolbar and an included
 * content_account layout, and runs that include's bindings as part of its own. The constructor
 * maps three slots, gives the toolbar and the include binding to the base, and links the include
 * so its rebind requests come to this binding. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act here first and then pass through to the include.
 * Bit 0x2 is the full-rebind bit set by invalidateAll; bit 0x1 is set when the include reports a
 * change.
 */
package com.belvavex.views.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belvavex.views.BR;
import com.belvavex.views.R;

public class AppBarAccountBindingImpl extends AppBarAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, slot 1 the toolbar and slot 2 the included content_account.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The name, slot and layout arrays run in parallel: entry i of each describes the same
        // include.
        sIncludes.setIncludes(0, new String[]{"content_account"}, new int[]{2}, new int[]{R.layout.content_account});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AppBarAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, toolbar and the include, which arrives as its own binding object
        // rather than a view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AppBarAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which onFieldChange maps to the include.
        super(bindingComponent, root, 1,
                (ContentAccountBinding) bindings[2],
                (Toolbar) bindings[1]);
        // Links the include to this binding, so the include's own rebind requests go up to this
        // binding and are carried out from executeBindings.
        setContainedBinding(this.contentAccountInclude);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind; bit 0x1 is left for the include's change callback.
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind of this layout also rebinds
        // content_account.
        contentAccountInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first; if they are clear, pending work in the
        // include still makes the answer true.
        if (contentAccountInclude.hasPendingBindings()) {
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
        // Gives the include the same lifecycle owner as this binding.
        contentAccountInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field id 0 is the include; any other id is ignored and reports no change.
                return onChangeContentAccountInclude((ContentAccountBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeContentAccountInclude(ContentAccountBinding bindingContentAccount, int fieldId) {
        // Only the catch-all id counts as a change: it sets bit 0x1 and returns true, which lets
        // the base class schedule a rebind.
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
        // Runs the include's pending bindings in this pass; because the include sends its rebind
        // requests here, this is where they are carried out.
        ViewDataBinding.executeBindingsOn(contentAccountInclude);
    }

}
