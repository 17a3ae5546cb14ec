/*
 * Abstract binding that keeps the layout's single Button as a public final field, assigned once
 * from the view a subclass resolves and passes to the constructor.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_initial: the button that starts watching ads.
 */
public abstract class FragmentInitialBinding extends ViewDataBinding {
  @NonNull
  public final Button startBtn;

  protected FragmentInitialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button startBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startBtn = startBtn;
  }
}
