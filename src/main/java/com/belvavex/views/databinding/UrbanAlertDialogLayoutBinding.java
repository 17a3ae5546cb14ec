package com.belvavex.views.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for urban_alert_dialog_layout: the message and the cancel and visit actions,
 * which sit side by side in a horizontal LinearLayout.
 */
public abstract class UrbanAlertDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView mess;

  @NonNull
  public final TextView visit;

  /**
   * Parameters follow name order (cancel, mess, visit), not the layout's slot order. The subclass
   * maps the slots onto them.
   */
  protected UrbanAlertDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView mess, TextView visit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.mess = mess;
    this.visit = visit;
  }
}
