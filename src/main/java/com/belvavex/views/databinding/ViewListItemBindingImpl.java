/*
 * Binds one app entry from the list to a row of six text views and an image. The entry is set
 * through setVariable or setSwagbucksapps and observed as local field 0, and its changes set bit
 * 0x1 in mDirtyFlags. invalidateAll sets bit 0x2. The library later calls executeBindings, which
 * runs when either bit is set. That pass reads the entry once, derives the texts and
 * Get/Open/current-app visibilities from install state and appid, and writes them to the views.
 */
package com.belvavex.views.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvavex.views.R;

public class ViewListItemBindingImpl extends ViewListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the app image is looked up by id, into slot 7 of the eight-slot array that
        // mapBindings fills. Slots 0 to 6 hold the root and the six tagged text views.
        sViewsWithIds.put(R.id.appImage, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ViewListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers mapBindings used to locate these views. The root
        // then receives the binding's own tag through setRootTag.
        this.mboundView0.setTag(null);
        this.tvAppName.setTag(null);
        this.tvCurrentApp.setTag(null);
        this.tvGet.setTag(null);
        this.tvOpen.setTag(null);
        this.tvStarted.setTag(null);
        this.tvSubTxt.setTag(null);
        setRootTag(root);
        // Forces a first binding pass even before any entry is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; executeBindings reacts to it or to 0x1, the
                // entry bit.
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
        // 6 is the only variable id this row accepts; any other id is ignored and reported as
        // false.
        if (6 == variableId) {
            setSwagbucksapps((com.belvavex.views.model.response.SwagbucksApps) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSwagbucksapps(@Nullable com.belvavex.views.model.response.SwagbucksApps Swagbucksapps) {
        // Registering in local slot 0 moves the property listener from any earlier entry to this
        // one, so its later changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Swagbucksapps);
        this.mSwagbucksapps = Swagbucksapps;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSwagbucksapps((com.belvavex.views.model.response.SwagbucksApps) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSwagbucksapps(com.belvavex.views.model.response.SwagbucksApps Swagbucksapps, int fieldId) {
        // fieldId 0 is the data binding library's all-properties id, so a whole-object change
        // dirties the row. A change to a single property returns false and dirties nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets its bit
        // again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String swagbucksappsName = null;
        int tvCurrentAppVISIBLEGONE = 0;
        java.lang.String swagbucksappsText_two = null;
        boolean swagbucksappsIsInstalled = false;
        int tvOpenVISIBLEGONE = 0;
        java.lang.String SwagbucksappstvSubTxt = null;
        int swagbucksappsAppid = 0;
        int tvGetVISIBLEGONE = 0;
        java.lang.String swagbucksappsText_one = null;
        com.belvavex.views.model.response.SwagbucksApps swagbucksApps = mSwagbucksapps;
        boolean bindingAddIntSwagbucksappsAppid14FalseTrue = false;
        boolean swagbucksappsAppidEquals14 = false;
        boolean swagbucksappsAppidNotEquals14 = false;
        boolean swagbucksappsIsInstalledNot = false;
        boolean swagbucksappsText_oneNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no entry set, every read keeps its default: null name and texts, not
                // installed, appid 0. That shows Get and hides Open and the current-app label.
                if (swagbucksApps != null) {
                    // read SwagbucksApps.name
                    swagbucksappsName = swagbucksApps.getName();
                    // read SwagbucksApps.isInstalled
                    swagbucksappsIsInstalled = swagbucksApps.isInstalled();
                    // read SwagbucksApps.text_two
                    swagbucksappsText_two = swagbucksApps.getText_two();
                    // read SwagbucksApps.appid
                    swagbucksappsAppid = swagbucksApps.getAppid();
                    // read SwagbucksApps.text_one
                    swagbucksappsText_one = swagbucksApps.getText_one();
                }


                // read !SwagbucksApps.isInstalled
                swagbucksappsIsInstalledNot = !swagbucksappsIsInstalled;
                // read SwagbucksApps.appid == 14
                swagbucksappsAppidEquals14 = (swagbucksappsAppid) == (14);
                // read SwagbucksApps.appid != 14
                swagbucksappsAppidNotEquals14 = (swagbucksappsAppid) != (14);
                // read SwagbucksApps.text_one == null
                swagbucksappsText_oneNull = (swagbucksappsText_one) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(swagbucksappsIsInstalledNot) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(swagbucksappsAppidEquals14) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(swagbucksappsText_oneNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read !SwagbucksApps.isInstalled ? VISIBLE : GONE
                tvGetVISIBLEGONE = swagbucksappsIsInstalledNot ? View.VISIBLE : View.GONE;
            // read SwagbucksApps.appid == 14 ? VISIBLE : GONE
            tvCurrentAppVISIBLEGONE = swagbucksappsAppidEquals14 ? View.VISIBLE : View.GONE;

            // Open shows only for an installed entry whose appid is not 14. Installed with appid 3
            // shows Open and hides Get. Installed with appid 14 hides both and shows the
            // current-app label. Not installed with appid 14 shows Get and the current-app label
            // together.
            bindingAddIntSwagbucksappsAppid14FalseTrue = ((swagbucksappsIsInstalled) & (swagbucksappsAppidNotEquals14));
            if((dirtyFlags & 0x3L) != 0) {
                if(bindingAddIntSwagbucksappsAppid14FalseTrue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read (isInstalled & appid != 14) ? VISIBLE : GONE
                tvOpenVISIBLEGONE = bindingAddIntSwagbucksappsAppid14FalseTrue ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // falls back to the name when text_one is missing
                SwagbucksappstvSubTxt = swagbucksappsText_oneNull ? swagbucksappsName : swagbucksappsText_one;
        }
        // All six views are written together from the values computed above, so each pass leaves
        // them consistent with one snapshot of the entry.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAppName, swagbucksappsName);
            this.tvCurrentApp.setVisibility(tvCurrentAppVISIBLEGONE);
            this.tvGet.setVisibility(tvGetVISIBLEGONE);
            this.tvOpen.setVisibility(tvOpenVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStarted, swagbucksappsText_two);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSubTxt, SwagbucksappstvSubTxt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
