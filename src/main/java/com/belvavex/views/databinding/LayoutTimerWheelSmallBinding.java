/*
 * Holds the small countdown wheel as a public ProgressWheel field that the constructor sets once
 * from the view passed in; the other constructor arguments go to ViewDataBinding unchanged.
 */
package com.belvavex.views.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvavex.views.ui.common.ProgressWheel;

/**
 * Base binding for layout_timer_wheel_small: the smaller countdown wheel of the earned screen.
 */
public abstract class LayoutTimerWheelSmallBinding extends ViewDataBinding {
  @NonNull
  public final ProgressWheel timerProgressSmall;

  protected LayoutTimerWheelSmallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressWheel timerProgressSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerProgressSmall = timerProgressSmall;
  }
}
