/*
 * Hosts the sign-up and log-in fragments in one container. When the view model reports a user for
 * the aidl panel, that panel covers the container and offers to continue as that user or skip.
 * open() starts the activity as the only one in a fresh task. onViewsInitialized picks the first
 * fragment from the email extra, then decides whether the panel shows. The binding field is set
 * there, so every other method that reads it must run afterwards.
 */
package com.belvavex.views.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.databinding.ActivityLoginBinding
import com.belvavex.views.ui.common.UiUtils
import com.belvavex.views.ui.home.Home
import com.belvavex.views.utils.RuntimePermissions

import org.koin.core.KoinComponent

class LoginActivity : BaseActivity(), View.OnClickListener, KoinComponent {

  var mBinding: ActivityLoginBinding? = null

  companion object {

    val TAG: String = LoginActivity::class.java.name

    fun open(
      mActivity: Context,
      email: String? = null
    ) {

      val intent = Intent(mActivity, LoginActivity::class.java)

      // A null email still stores the key, but getStringExtra then reads null and the sign-up form
      // opens.
      intent.putExtra(mActivity.getString(R.string.key_swagbucks), email)

      // Together these flags clear any existing task, so back navigation cannot return to earlier
      // screens.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
      mActivity.startActivity(intent)
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onViewsInitialized(
    binding: ViewDataBinding,
    savedInstanceState: Bundle?
  ) {
    mBinding = binding as ActivityLoginBinding

    mBinding!!.loginParentLyt.setOnTouchListener { _, event ->
      if (event.action == MotionEvent.ACTION_DOWN)
        UiUtils.hideKeyboard(mBinding!!.loginParentLyt)
      // Returning false leaves the touch unconsumed, so the layout's own touch handling still
      // runs.
      false
    }

    // if intent has a swagbucks email then we will navigate to login fragment
    if (! intent.getStringExtra(getString(R.string.key_swagbucks)).isNullOrEmpty())
      // A non-empty email extra opens the login form (which fills in that email) rather than sign-up.
      navigateToLogIn(null)
    else
      navigateToSignUp()

    // The fragment is already placed in the container, so hiding the container here keeps it ready
    // for skipForNowAidl to reveal.
    if (baseViewModel.getAidlUser().isNotEmpty()) {
      setAidlData()
    }
  }

  private fun setAidlData() {
    mBinding!!.container.visibility = View.GONE
    mBinding!!.aidlView.visibility = View.VISIBLE
    mBinding!!.aidlIncludeView.llAidlContinueAsEmail.setOnClickListener(this)
    mBinding!!.aidlIncludeView.llAidlNotAs.setOnClickListener(this)
    mBinding!!.aidlIncludeView.skipForNow.setOnClickListener(this)
    val userEmail = baseViewModel.getAidlUser()
    mBinding!!.aidlIncludeView.aidlEmail.text = userEmail
    mBinding!!.aidlIncludeView.notAidlUser.text = userEmail
  }

  /**
   * Shows the login fragment, prefilled from the given arguments
   *
   * @param args the arguments
   */
  private fun navigateToLogIn(args: Bundle?
  ) {
    val email: String
    val password: String
    if (args != null) {
      // Missing keys fall back to empty strings, the same values used when args is null.
      email = args.getString("email", "")!!
      password = args.getString("password", "")!!
    }else{
      email =""
      password =""
    }
    val fragment =
      LoginFragment.create(email, password
      )
    // commitAllowingStateLoss lets the swap run even after state is saved, though the change can
    // be lost if the activity is restored.
    supportFragmentManager.beginTransaction()
      .replace(R.id.container, fragment, LoginFragment.TAG)
      .commitAllowingStateLoss()
  }

  /**
   * Navigate to signup
   */
  private fun navigateToSignUp() {

    val fragment = SignupFragment.create()

    supportFragmentManager.beginTransaction()
      .replace(R.id.container, fragment, SignupFragment.TAG)
      .commitAllowingStateLoss()
  }

  // Logs that location was requested for Urban Airship
  private fun requestLocationForUA() {
    Log.v(TAG, "Location requested for Urban airship")
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    // Only the first grant result is inspected, and an empty result, as on a cancelled request,
    // does nothing.
    if (requestCode == RuntimePermissions.LOCATION_REQUEST_CODE &&
      grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
      requestLocationForUA()
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_login
  }

  override fun onClick(view: View) {
    when (view.id) {
      R.id.llAidlContinueAsEmail -> {
        // Continuing as the shown user passes true as the last argument to Home.open. Both other
        // choices just reveal the fragment.
        Home.open(this@LoginActivity, null, null
        ,null, true)
      }

      R.id.llAidlNotAs -> {
        skipForNowAidl()
      }

      R.id.skipForNow -> {
        skipForNowAidl()
      }
    }
  }

  private fun skipForNowAidl() {
    mBinding!!.container.visibility = View.VISIBLE
    mBinding!!.aidlView.visibility = View.GONE
  }

}
