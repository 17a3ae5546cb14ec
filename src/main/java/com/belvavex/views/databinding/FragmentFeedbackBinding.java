/*
 * Abstract binding that stores three Buttons, the root LinearLayout and one included binding as
 * public final fields, each set once by the constructor.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_feedback: the like, dislike and continue buttons and the countdown
 * wheel (layout_timer_wheel). The root itself carries the feedback_parent_lyt id.
 */
public abstract class FragmentFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button continueBtn;

  @NonNull
  public final Button feedbackDislikeButton;

  @NonNull
  public final Button feedbackLikeButton;

  /**
   * This is the root view itself, filled from slot 0, rather than a child of it.
   */
  @NonNull
  public final LinearLayout feedbackParentLyt;

  /**
   * Holds the binding object for the included layout rather than a view.
   */
  @NonNull
  public final LayoutTimerWheelBinding timerInclude;

  protected FragmentFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueBtn, Button feedbackDislikeButton, Button feedbackLikeButton,
      LinearLayout feedbackParentLyt, LayoutTimerWheelBinding timerInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.feedbackDislikeButton = feedbackDislikeButton;
    this.feedbackLikeButton = feedbackLikeButton;
    this.feedbackParentLyt = feedbackParentLyt;
    this.timerInclude = timerInclude;
  }
}
