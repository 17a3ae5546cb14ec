/*
 * Declares the typed views of activity_update, which the constructor of ActivityUpdateBindingImpl
 * maps from the layout and sets once.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for activity_update: the update message and the update button.
 */
public abstract class ActivityUpdateBinding extends ViewDataBinding {
    @NonNull
    public final TextView updateMessageTv;

    @NonNull
    public final Button updateNowBtn;

    /**
     * Stores the views as they are passed in, without checks; the caller supplies them from its
     * mapped slots.
     */
    protected ActivityUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView updateMessageTv, Button updateNowBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.updateMessageTv = updateMessageTv;
        this.updateNowBtn = updateNowBtn;
    }
}
