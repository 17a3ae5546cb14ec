/*
 * Exposes the no-ads screen's exit text and two buttons as public fields. The constructor sets
 * them once from views the subclass has already mapped and cast, and passes the other arguments to
 * ViewDataBinding.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_no_ads: the retry and more-apps buttons and the exit link.
 */
public abstract class FragmentNoAdsBinding extends ViewDataBinding {
  @NonNull
  public final TextView exitTv;

  @NonNull
  public final Button noAdsMoreButton;

  @NonNull
  public final Button noAdsRetryButton;

  protected FragmentNoAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exitTv, Button noAdsMoreButton, Button noAdsRetryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitTv = exitTv;
    this.noAdsMoreButton = noAdsMoreButton;
    this.noAdsRetryButton = noAdsRetryButton;
  }
}
