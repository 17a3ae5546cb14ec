/*
 * Abstract binding that stores five views from the login layout, two EditText inputs and three
 * TextViews, as public final fields; a subclass resolves them and passes them to the constructor
 * in parameter order.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_login: the two form fields, the submit and forgot-password actions
 * and the sign-up link text.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText emailEdt;

  @NonNull
  public final TextView loginSignForgotpassTv;

  @NonNull
  public final TextView loginSignUpTxtVw;

  @NonNull
  public final TextView loginTermsTv;

  @NonNull
  public final EditText passwordEdt;

  /**
   * Each argument is assigned as given, after the binding component, root and local field count
   * are passed up to ViewDataBinding.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText emailEdt, TextView loginSignForgotpassTv, TextView loginSignUpTxtVw,
      TextView loginTermsTv, EditText passwordEdt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emailEdt = emailEdt;
    this.loginSignForgotpassTv = loginSignForgotpassTv;
    this.loginSignUpTxtVw = loginSignUpTxtVw;
    this.loginTermsTv = loginTermsTv;
    this.passwordEdt = passwordEdt;
  }
}
