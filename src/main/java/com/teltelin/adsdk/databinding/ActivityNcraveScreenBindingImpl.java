/*
 * Concrete binding for the activity_ncrave_screen layout. It maps six view ids to slots 1 to 6 of
 * a seven-slot array, with slot 0 holding the root linear layout, passes those views to the parent
 * class and tracks pending work in a dirty-flag word. Its only variable is the ad, which
 * setVariable accepts when the id equals BR.mAd and which setMAd stores. No field is observed, and
 * executeBindings only clears the flags.
 */
package com.teltelin.adsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltelin.adsdk.BR;
import com.teltelin.adsdk.R;

public class ActivityNcraveScreenBindingImpl extends ActivityNcraveScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number beside each id is its slot in the array that mapBindings returns, and the
        // constructor casts by those same slots.
        sViewsWithIds.put(R.id.left_icon, 1);
        sViewsWithIds.put(R.id.ncrave_timer, 2);
        sViewsWithIds.put(R.id.play_pause_btn, 3);
        sViewsWithIds.put(R.id.web_view_container, 4);
        sViewsWithIds.put(R.id.nCrave_WebView, 5);
        sViewsWithIds.put(R.id.web_view_progress_bar, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNcraveScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNcraveScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order, so the web view comes
        // from slot 5 and the timer from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.webkit.WebView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 makes hasPendingBindings report true until executeBindings resets
                // the word to zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mAd == variableId) {
            setMAd((com.teltelin.adsdk.vo.NCraveAd) variable);
        }
        else {
            // Any other id is reported as not handled by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMAd(@Nullable com.teltelin.adsdk.vo.NCraveAd MAd) {
        this.mMAd = MAd;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
