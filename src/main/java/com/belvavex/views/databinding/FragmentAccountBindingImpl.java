/*
 * Binds the account screen, a ScrollView root with seventeen views that have ids, to the base
 * binding's fields, and accepts a user variable. The constructor maps eighteen slots and passes
 * them to the base in its parameter order, so slot numbers and argument positions differ.
 * setVariable routes the user id to setUser, which only stores the value; no flag bit is set, so
 * no rebind follows. Apart from the initial all-bits value, the flag word only ever holds 0x2 or
 * zero.
 */
package com.belvavex.views.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavex.views.BR;
import com.belvavex.views.R;
import com.belvavex.views.model.response.User;

public class FragmentAccountBindingImpl extends FragmentAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root ScrollView; the 17 ids take slots 1 to 17 in layout order.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_user_lyt, 1);
        sViewsWithIds.put(R.id.account_user_iv, 2);
        sViewsWithIds.put(R.id.account_swag_name, 3);
        sViewsWithIds.put(R.id.account_swag_sb, 4);
        sViewsWithIds.put(R.id.recent_activities, 5);
        sViewsWithIds.put(R.id.redeem, 6);
        sViewsWithIds.put(R.id.refer_friend, 7);
        sViewsWithIds.put(R.id.referfriend_line, 8);
        sViewsWithIds.put(R.id.tv_setting, 9);
        sViewsWithIds.put(R.id.help, 10);
        sViewsWithIds.put(R.id.terms, 11);
        sViewsWithIds.put(R.id.privacy_policy, 12);
        sViewsWithIds.put(R.id.collectionTv, 13);
        sViewsWithIds.put(R.id.do_not_sellTv, 14);
        sViewsWithIds.put(R.id.incentivesTv, 15);
        sViewsWithIds.put(R.id.accessibilityTv, 16);
        // Slot 17 is the highest, so the mapping array needs 18 entries.
        sViewsWithIds.put(R.id.account_logout_button, 17);
    }

    @NonNull
    private final ScrollView mboundView0;
    /**
     * Starts with every bit set until the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root at 0 plus ids 1 to 17; a new id needs its own slot and a larger
        // count here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private FragmentAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's parameters, not slot numbers: accessibilityTv comes first
        // but from slot 16, and tvSetting comes last from slot 9.
        super(bindingComponent, root, 0,
                (TextView) bindings[16],
                (TextView) bindings[17],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (ImageView) bindings[2],
                (LinearLayout) bindings[1],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[10],
                (TextView) bindings[15],
                (TextView) bindings[12],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (View) bindings[8],
                (TextView) bindings[11],
                (TextView) bindings[9]);
        // The root must be the ScrollView; any other root type makes this cast throw.
        mboundView0 = (ScrollView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 belongs to the user variable, bit 0x2 requests a full rebind.
            mDirtyFlags = 0x2L;
        }
        // Schedules a rebind, which here only clears the flags.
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
        // Example: setVariable(BR.user, u) stores u and returns true; any other id leaves the user
        // untouched and returns false.
        if (BR.user == variableId) {
            // The cast throws if the value is not a User; null passes through and clears the
            // stored user.
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The user is not marked dirty and no rebind is requested, so setting it changes no view.
     */
    @Override
    public void setUser(@Nullable User user) {
        // Stored only: no expression in the layout reads the user.
        this.mUser = user;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound here, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
}
