/*
 * Abstract binding that stores a TextView, a Button and the included timer-wheel binding as public
 * final fields, assigned once by the constructor from views a subclass resolves.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_feedback_thanks: the countdown wheel (layout_timer_wheel), the
 * "next ad now" button and the exit link.
 */
public abstract class FragmentFeedbackThanksBinding extends ViewDataBinding {
  @NonNull
  public final TextView exitTv;

  @NonNull
  public final Button feedbackThanksGoNow;

  /**
   * Holds the binding object of the included layout rather than a view, so the include's views are
   * reached through it.
   */
  @NonNull
  public final LayoutTimerWheelBinding timerInclude;

  protected FragmentFeedbackThanksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exitTv, Button feedbackThanksGoNow, LayoutTimerWheelBinding timerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitTv = exitTv;
    this.feedbackThanksGoNow = feedbackThanksGoNow;
    this.timerInclude = timerInclude;
  }
}
