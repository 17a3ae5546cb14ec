package com.belvavex.views.ui.noads

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.base.BaseFragment
import com.belvavex.views.databinding.FragmentNoAdsBinding
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.remote.RequestParams
import com.belvavex.views.model.response.AdFillData
import com.belvavex.views.model.response.User
import com.belvavex.views.ui.common.RetryAdsListener
import com.belvavex.views.ui.home.Home
import com.belvavex.views.ui.home.InitialFragment
import com.belvavex.views.utils.AppUtils
import com.belvavex.views.viewmodel.TakeFeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Serializable
import java.util.ArrayList

class NoAdsFragment() : BaseFragment(), View.OnClickListener {

  /*Internal Members*/

  private val mTakeFeedbackVM by viewModel<TakeFeedbackViewModel>()

  /*Fields*/

  private var mBinding: FragmentNoAdsBinding? = null

  private var mRetryListener: RetryAdsListener? = null

  private var adFillData: MutableList<AdFillData>? = ArrayList()

  /*LifeCycle*/
  override fun getLayoutId(): Int = R.layout.fragment_no_ads

  /**
   * The observer is registered before onUserFeedbackReceived can call executeUserStatus, so that
   * request's response reaches handleUserStatus; the fragment itself is the lifecycle owner.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mTakeFeedbackVM.getUserStatusResponse().observe(this, userResponseObserver)

    // The list is emptied first and then replaced by the argument list whenever the "TYPE" key
    // exists. Because create always puts that key, even a null argument makes adFillData null, and
    // the let block then skips the request.
    adFillData!!.clear()
    arguments?.also {
      if (it.containsKey("TYPE")) {
        adFillData = it.getSerializable("TYPE") as MutableList<AdFillData>?
        adFillData?.let {
          if (it.size > 0)
            // A feedback index of 0 is passed, so the request runs only when the list has at least
            // one entry.
            onUserFeedbackReceived(0)
        }
      }
    }
  }

  override fun onViewsInitialized(binding: ViewDataBinding, view: View) {
    Log.v(TAG, "No ads fragment view initialized in starting")
    // The cast assumes the layout's binding class is FragmentNoAdsBinding, and mBinding stays null
    // until this point.
    mBinding = binding as FragmentNoAdsBinding
    (activity as Home).showLoader(false)
    mBinding!!.noAdsMoreButton.setOnClickListener(this)
    mBinding!!.noAdsRetryButton.setOnClickListener(this)
    mBinding!!.exitTv.setOnClickListener(this)
    mBinding!!.exitTv.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

    Log.v(TAG, "No ads fragment view initialized in last")
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host activity must implement RetryAdsListener; any other context makes attach fail with
    // a RuntimeException.
    if (context is RetryAdsListener)
      mRetryListener = context
    else
      throw RuntimeException(context.toString() + " must implement RetryAdsListener")
  }

  /*Interface Implementations*/

  override fun onClick(view: View) {
    when (view.id) {
      R.id.no_ads_more_button -> AppUtils.openUrl(
        activity!!,
        "https://play.google.com/store/apps/developer?id=ExampleStudio&hl=en"
      )
      // Retry is delegated to the host through the listener, with false as its argument.
      R.id.no_ads_retry_button -> mRetryListener?.onRetryAd(false)
      // commitAllowingStateLoss lets the swap to InitialFragment run even after the state is
      // saved, at the cost of the transaction being lost if the activity is restored.
      R.id.exit_tv -> fragmentManager!!.beginTransaction().replace(R.id.container, InitialFragment.create()).commitAllowingStateLoss()
    }
  }

  /*Implementations*/

  private fun onUserFeedbackReceived(selectedFeedback: Int) {
    val userMemberId = mTakeFeedbackVM.getUserMemberId()
    mTakeFeedbackVM.getToken()

    // adFillData!! holds here because this method is reached only from the non-null let in
    // onViewCreated.
    RequestParams.getSegmentRequest(selectedFeedback, userMemberId, this.adFillData!!)

    val nCraveModel = mTakeFeedbackVM.getNCraveModel()

    // The null-safe chain gives null if any link is missing, which falls to the else branch;
    // lowercasing makes "FAIL" or "Fail" match too.
    val userStatus = nCraveModel?.rewardCompletionInfo?.userTransferStatus?.toLowerCase()

    // A failed transfer shows a warning, and once it is confirmed a sign-out progress appears and
    // logout starts.
    if (userStatus == "fail") {
      (context as BaseActivity).showWarnDialog(getString(R.string.error_logged_out)) {
        (context as BaseActivity).showProgress(getString(R.string.progress_signing_out))
        (activity as BaseActivity).initiateLogout()
      }
    } else {
      nCraveModel?.rewardCompletionInfo?.let {
        // Only a rewarded completion triggers the user status call, whose result arrives through
        // userResponseObserver.
        if (it.isRewarded) {
          mTakeFeedbackVM.executeUserStatus()
        }
      }
    }
  }

  internal fun handleUserStatus(userStatusResponse: ApiResponse<User>) {
    val status = userStatusResponse.status

    when (status) {
      ApiResponse.Status.ERROR -> {
        (context as BaseActivity).showSimpleDialog()
      }
      ApiResponse.Status.SUCCESS -> {
        (context as Home).showLoader(false)
        // On success the loader is hidden, and an unauthorized user gets the same warn-then-logout
        // flow as a failed transfer.
        if ((context as BaseActivity).isUnauthorized(userStatusResponse.data)) {
          (context as BaseActivity).showWarnDialog(getString(R.string.error_logged_out))
          {
            (context as BaseActivity).showProgress(getString(R.string.progress_signing_out))
            (activity as BaseActivity).initiateLogout()
          }
        }
      }
      else -> {
      }
    }
  }

  /*observers*/
  private val userResponseObserver: Observer<ApiResponse<User>> by lazy {
    // Because the observer is lazy, it is built on first access, when onViewCreated registers it.
    Observer<ApiResponse<User>> { userStatusResponse ->
      handleUserStatus(userStatusResponse)
    }
  }


  companion object {

    val TAG: String = NoAdsFragment::class.java.name
    /**
     * With no argument, a null value is still stored under "TYPE".
     */
    fun create(adFillData :Serializable? =null): NoAdsFragment {
      val fragment = NoAdsFragment()
      val bundle = Bundle()
      bundle.putSerializable("TYPE", adFillData)
      fragment.arguments = bundle
      return fragment
    }

  }
}
