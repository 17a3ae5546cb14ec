/*
 * Holds the countdown wheel as a public ProgressWheel field. The constructor sets it once from a
 * view the subclass has already mapped and cast, and passes the component, root and local field
 * count to ViewDataBinding unchanged.
 */
package com.belvavex.views.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvavex.views.ui.common.ProgressWheel;

/**
 * Base binding for layout_timer_wheel: the countdown wheel of the feedback screens.
 */
public abstract class LayoutTimerWheelBinding extends ViewDataBinding {
  @NonNull
  public final ProgressWheel timerProgress;

  protected LayoutTimerWheelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressWheel timerProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerProgress = timerProgress;
  }
}
