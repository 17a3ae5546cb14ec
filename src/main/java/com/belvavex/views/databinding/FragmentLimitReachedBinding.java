/*
 * Abstract binding that keeps four views from the layout, two TextViews and two Buttons, as public
 * final fields assigned once in the constructor; the concrete subclass resolves the views and
 * passes them in superclass parameter order.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_limit_reached: the limit message, the like and dislike buttons and
 * the exit link.
 */
public abstract class FragmentLimitReachedBinding extends ViewDataBinding {
  @NonNull
  public final TextView exitTv;

  @NonNull
  public final Button feedbackDislikeButton;

  @NonNull
  public final Button feedbackLikeButton;

  @NonNull
  public final TextView limitMessageTv;

  /**
   * Each argument is stored as given; callers must supply non-null views to match the field
   * annotations.
   */
  protected FragmentLimitReachedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView exitTv, Button feedbackDislikeButton, Button feedbackLikeButton,
      TextView limitMessageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitTv = exitTv;
    this.feedbackDislikeButton = feedbackDislikeButton;
    this.feedbackLikeButton = feedbackLikeButton;
    this.limitMessageTv = limitMessageTv;
  }
}
