package com.belvavex.views.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for view_light_black_progress, a dark overlay with a spinner. It has no views
 * with ids and no variables.
 */
public abstract class ViewLightBlackProgressBinding extends ViewDataBinding {

  /**
   * Only the root exists, so no views are passed to the base constructor.
   */
  protected ViewLightBlackProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
