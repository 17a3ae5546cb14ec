/*
 * Exposes the switch as a public field that the constructor sets once from a view the subclass
 * maps and casts; the other arguments go straight to ViewDataBinding.
 */
package com.belvavex.views.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_settings: the mobile-data switch.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat settingsSw;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat settingsSw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsSw = settingsSw;
  }
}
