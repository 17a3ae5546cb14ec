package com.belvavex.views.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_sign_up: the two form fields, the submit action and the two link
 * texts (terms and privacy, log in).
 */
public abstract class FragmentSignUpBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEdt;

  @NonNull
  public final EditText passwordEdt;

  @NonNull
  public final TextView signupLoginTv;

  @NonNull
  public final TextView signupTermsTv;

  @NonNull
  public final TextView signupTxtVw;

  /**
   * Views arrive as email, password, log-in link, terms link, submit text. Subclasses must pass
   * them in this order, which differs from their slot order in the layout.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailEdt, EditText passwordEdt, TextView signupLoginTv, TextView signupTermsTv,
      TextView signupTxtVw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEdt = emailEdt;
    this.passwordEdt = passwordEdt;
    this.signupLoginTv = signupLoginTv;
    this.signupTermsTv = signupTermsTv;
    this.signupTxtVw = signupTxtVw;
  }
}
