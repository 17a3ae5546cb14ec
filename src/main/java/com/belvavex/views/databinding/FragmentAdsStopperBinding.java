/*
 * Abstract binding that exposes two TextViews from the layout as public final fields; a subclass
 * resolves the views and passes them in, and this class only stores them.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_ads_stopper: the "keep showing ads" action and the exit link.
 */
public abstract class FragmentAdsStopperBinding extends ViewDataBinding {
  @NonNull
  public final TextView exitTv;

  @NonNull
  public final TextView keepShowingTv;

  protected FragmentAdsStopperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exitTv, TextView keepShowingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitTv = exitTv;
    this.keepShowingTv = keepShowingTv;
  }
}
