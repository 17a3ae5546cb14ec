package com.belvavex.views.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for layout_sb: the earned amount and the name of its currency.
 */
public abstract class LayoutSbBinding extends ViewDataBinding {
  @NonNull
  public final TextView sbAmountTv;

  @NonNull
  public final TextView sbNameTv;

  /**
   * Both TextViews are set once here and are never null. The amount comes first, matching slot 1,
   * and the name second, matching slot 2.
   */
  protected LayoutSbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sbAmountTv, TextView sbNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sbAmountTv = sbAmountTv;
    this.sbNameTv = sbNameTv;
  }
}
