package com.belvavex.views.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_earned_sb: the earned amount (layout_sb), the small countdown wheel
 * (layout_timer_wheel_small), the retry button and the exit link.
 */
public abstract class FragmentEarnedSbBinding extends ViewDataBinding {
  @NonNull
  public final Button earnedRetry;

  @NonNull
  public final TextView exitTv;

  @NonNull
  public final LayoutSbBinding sbInclude;

  @NonNull
  public final LayoutTimerWheelSmallBinding timerInclude;

  /**
   * The subclass passes 2 as _localFieldCount, one for each include. Arguments follow field-name
   * order, not slot order.
   */
  protected FragmentEarnedSbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button earnedRetry, TextView exitTv, LayoutSbBinding sbInclude,
      LayoutTimerWheelSmallBinding timerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.earnedRetry = earnedRetry;
    this.exitTv = exitTv;
    this.sbInclude = sbInclude;
    this.timerInclude = timerInclude;
  }
}
