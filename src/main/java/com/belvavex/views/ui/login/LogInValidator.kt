/*
 * Checks the log-in and sign-up form fields in a fixed order and stops at the first problem. That
 * problem gets one warning dialog through the hosting BaseActivity, whose callback moves focus to
 * the field at fault. Both methods return true only when every check passes.
 */
package com.belvavex.views.ui.login

import android.content.Context
import android.text.TextUtils
import android.widget.EditText

import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.ui.common.UiUtils
import com.belvavex.views.utils.Validations

class LogInValidator {

  /**
   * Validate fields on form
   *
   * @param context   context
   * @param editEmail email or uname edittext
   * @param editPass  password edittext
   * @return true if valid
   */
  fun validateLogIn(context: Context, editEmail: EditText, editPass: EditText): Boolean {

    // get email/phone & password from edit texts
    val email = editEmail.text.toString().trim { it <= ' ' }
    val password = editPass.text.toString().trim { it <= ' ' }

    // Log-in only requires both fields to be non-empty, with no format check. The context must be
    // a BaseActivity, or the cast throws.
    if (!TextUtils.isEmpty(email)) {

      if (!TextUtils.isEmpty(password)) return true

      else
        (context as BaseActivity).showWarnDialog(
          context.getString(R.string.login_empty_password)
        ) { editPass.requestFocus() }

    } else (context as BaseActivity).showWarnDialog(context.getString(R.string.login_empty_email_swagname)) {
      editEmail.requestFocus()
    }

    return false
  }

  /**
   * Validates the sign up form fields
   *
   */
  fun validateSignUp(context: Context, editEmail: EditText, editPass: EditText): Boolean {

    // Hides the keyboard before validating, which validateLogIn does not do.
    UiUtils.hideKeyboard(editEmail)

    // get email & password from edit texts
    val email = editEmail.text.toString().trim { it <= ' ' }
    val password = editPass.text.toString().trim { it <= ' ' }

    if (!TextUtils.isEmpty(email)) {

      // Emptiness is checked before format, so an empty email gets the empty-email message rather
      // than the invalid one. The password follows the same order.
      if (Validations.isEmailValid(email)) {

        if (!TextUtils.isEmpty(password)) {

          if (Validations.isPasswordValid(password))
            return true

          else (context as BaseActivity).showWarnDialog(
            context.getString(R.string.signup_invalid_password)
          ) { editPass.requestFocus() }

        } else (context as BaseActivity).showWarnDialog(
          context.getString(R.string.signup_empty_password)
        ) { editPass.requestFocus() }

      } else (context as BaseActivity).showWarnDialog(
        context.getString(R.string.signup_invalid_email)
      ) { editEmail.requestFocus() }

    } else (context as BaseActivity).showWarnDialog(
      context.getString(R.string.signup_empty_email)
    ) { editEmail.requestFocus() }

    return false
  }
}
