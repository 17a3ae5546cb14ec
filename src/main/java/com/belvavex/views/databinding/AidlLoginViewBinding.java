/*
 * Declares the typed views of aidl_login_view, the panel that activity_login includes: the email
 * label, the two option rows, and the not-this-user and skip labels.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for aidl_login_view: continue as the companion app's user, not that
 * user, or skip.
 */
public abstract class AidlLoginViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView aidlEmail;

    @NonNull
    public final LinearLayout llAidlContinueAsEmail;

    @NonNull
    public final LinearLayout llAidlNotAs;

    @NonNull
    public final TextView notAidlUser;

    @NonNull
    public final TextView skipForNow;

    /**
     * Each view is stored as it is passed and never replaced, since all five fields are final; the
     * local field count goes to ViewDataBinding unchanged.
     */
    protected AidlLoginViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView aidlEmail, LinearLayout llAidlContinueAsEmail, LinearLayout llAidlNotAs,
            TextView notAidlUser, TextView skipForNow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aidlEmail = aidlEmail;
        this.llAidlContinueAsEmail = llAidlContinueAsEmail;
        this.llAidlNotAs = llAidlNotAs;
        this.notAidlUser = notAidlUser;
        this.skipForNow = skipForNow;
    }
}
