/*
 * Collects one like, dislike or continue response after an ad and decides which screen replaces
 * this one in the activity container. Setup reads the ad fill data and timer flag from the
 * arguments, wires the buttons and, when the timer is enabled, starts a countdown that submits
 * engagement 0 when it ends. onUserFeedbackReceived builds a VideoSegment request. It either
 * routes that request straight through videoSegmentResponse or first refreshes user status, whose
 * observer then calls videoSegmentResponse. isUserGaveFeedback makes the first response the only
 * one submitted.
 */
package com.belvavex.views.ui.feedback

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.google.firebase.analytics.FirebaseAnalytics
import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.databinding.FragmentFeedbackBinding
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.remote.RequestParams
import com.belvavex.views.model.response.AdFillData
import com.belvavex.views.model.response.User
import com.belvavex.views.model.response.VideoSegment
import com.belvavex.views.ui.TimerFragment
import com.belvavex.views.ui.common.OnSwipeTouchListener
import com.belvavex.views.ui.common.ProgressWheel
import com.belvavex.views.ui.common.RetryAdsListener
import com.belvavex.views.ui.earn.EarnedSBFragment
import com.belvavex.views.ui.feedbackthanks.AdStopperFragment
import com.belvavex.views.ui.feedbackthanks.FeedbackThanksFragment
import com.belvavex.views.ui.home.Home
import com.belvavex.views.ui.home.InitialFragment
import com.belvavex.views.utils.AppUtils
import com.belvavex.views.viewmodel.BaseViewModel
import com.belvavex.views.viewmodel.TakeFeedbackViewModel
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The host activity must implement RetryAdsListener, or onAttach throws. It is also cast to Home
 * and BaseActivity throughout, so any other host fails with a ClassCastException.
 */
class TakeFeedbackFragment : TimerFragment(), View.OnClickListener {
    private var mBinding: FragmentFeedbackBinding? = null
    private var mRetryListener: RetryAdsListener? = null

    /**
     * Set at the start of onUserFeedbackReceived and never reset here. Button clicks, timer
     * completion and timerStatus all check it first, so only one submission happens per fragment
     * instance.
     */
    private var isUserGaveFeedback: Boolean = false
    /**
     * Read from the arguments in onViewsInitialized. It decides whether the countdown or the
     * continue button is shown, and whether timerStatus does anything.
     */
    private var isTimerEnable: Boolean = false
    val mTakeFeedbackVM: TakeFeedbackViewModel by viewModel()
    private var adFillData: MutableList<AdFillData> = ArrayList()
    /**
     * Holds the last request built in onUserFeedbackReceived. If it is still null when a user
     * status call succeeds, navigation falls back to InitialFragment.
     */
    var request: VideoSegment? = null
    var activityFragmentManager: FragmentManager? = null
    private val baseViewModel: BaseViewModel by viewModel()

    companion object {
        val TAG: String = TakeFeedbackFragment::class.java.name
        // Both arguments are optional. A null adFillData makes onActivityCreated keep an empty
        // list, and the timer defaults to off.
        fun create(adFillData: Serializable? = null, isTimerEnable:Boolean = false): TakeFeedbackFragment {
            val fragment = TakeFeedbackFragment()
            val bundle = Bundle()
            bundle.putSerializable("TYPE", adFillData)
            bundle.putBoolean("isTimerEnable", isTimerEnable)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_feedback


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.v(TAG, "onActivityCreated")
        // Every navigation below uses this manager with !!, so responses or clicks that arrive
        // before this line would throw.
        activityFragmentManager = (activity as Home).supportFragmentManager
        (activity as Home).showLoader(false)
        // Cleared first so a recreated activity does not append to stale data.
        adFillData.clear()


        if (!isDetached) {
            if (arguments != null) {
                // This assumes the argument holds a list of AdFillData; a null one leaves the list
                // empty, another type makes the cast fail.
                adFillData = arguments!!.getSerializable("TYPE") as MutableList<AdFillData>? ?: adFillData
            }
            // Observed with the fragment as lifecycle owner, so results stop arriving once it is
            // destroyed.
            mTakeFeedbackVM.getUserStatusResponse().observe(this, userStatusObserver)
        }
    }

    override fun onPause() {
        super.onPause()
        AppUtils.setAdstarted(false)

    }

    override fun onResume() {
        super.onResume()
        AppUtils.setAdstarted(true)
    }

    /**
     * Lazy, so the same observer instance is always registered and handled.
     */
    val userStatusObserver: Observer<ApiResponse<User>> by lazy {
        Observer<ApiResponse<User>> { this.handleUserStatusResponse(it) }
    }

    internal fun handleUserStatusResponse(userStatusResponse: ApiResponse<User>) {

        when (userStatusResponse.status) {
            ApiResponse.Status.SUCCESS -> {
                (context as Home).showLoader(false)
                // When the user is not authorized this returns early, leaving navigation to
                // isUnauthorized.
                if ((context as BaseActivity).isUnauthorized(userStatusResponse.data)) return
                // Without a built request there is nothing to route, so the user goes back to
                // InitialFragment.
                request?.let {
                    videoSegmentResponse(it)
                } ?: run {
                    activityFragmentManager!!.beginTransaction()
                        .replace(R.id.container, InitialFragment.create())
                        .commitAllowingStateLoss()
                }
            }
            // On failure a dialog is shown and the user is returned to InitialFragment, whatever
            // response was given.
            ApiResponse.Status.ERROR -> {
                (context as Home).showLoader(false)
                (context as BaseActivity).showSimpleDialog()
                Log.v(TAG, "handleVideoSegmentResponse + InitialFragment")
                activityFragmentManager!!.beginTransaction()
                    .replace(R.id.container, InitialFragment.create())
                    .commitAllowingStateLoss()
            }
            ApiResponse.Status.LOADING -> (context as Home).showLoader(true)
        }
    }

    fun videoSegmentResponse(request: VideoSegment) {
        (context as Home).showLoader(false)
        this.request = request

        //check if already rewarded
        val nCraveModel = baseViewModel.getNCraveModel()
        // An already recorded reward takes precedence over the engagement value, sending the user
        // to the earnings screen.
        if (nCraveModel?.rewardCompletionInfo?.isRewarded == true) {
            //End of ad and navigate to Congratulation screen
            Log.v(TAG, "handleVideoSegmentResponse + EarnedSBFragment")
            FirebaseAnalytics.getInstance(context!!).logEvent("nCrave_ad_Awarded", Bundle())
            activityFragmentManager!!.beginTransaction().replace(
                R.id.container,
                EarnedSBFragment.create(
                    nCraveModel.rewardCompletionInfo.publisherReward,
                    nCraveModel.rewardCompletionInfo.publisherCurrency
                )
            ).commitAllowingStateLoss()
            return

        }
        // Engagement 0 comes from the continue button or an expired timer. Like (1) and dislike
        // (2) go to the thanks screen instead.
        if (request.engagement == 0) {
            if (isInteractionOver()) {
                activityFragmentManager!!
                    .beginTransaction()
                    .replace(R.id.container, AdStopperFragment.create())
                    .commitAllowingStateLoss()
            } else {
                // If no listener was attached, nothing happens and the fragment stays on screen.
                mRetryListener?.let {
                    Log.v(TAG, "handleVideoSegmentResponse + Retry")
                    it.onRetryAd(true)
                }
            }
        } else {
            Log.v(TAG, "handleVideoSegmentResponse + FeedbackThanksFragment")
            activityFragmentManager!!
                .beginTransaction()
                .replace(R.id.container, FeedbackThanksFragment.create())
                .commitAllowingStateLoss()
        }
    }

 /**
  * Compares elapsed time since the last app interaction with a configured number of hours. For
  * example, with INACTIVITYTIMER "3" and a last interaction 4 hours ago, 14,400,000 ms >=
  * 10,800,000 ms gives true.
  */
 private fun isInteractionOver(): Boolean {
        val lastInteractionTime = mTakeFeedbackVM.getLastAppInteractTime()
        val currentTime = System.currentTimeMillis()
        val afterAppInactiveSinceHour =
            (mTakeFeedbackVM.getSavedGlobalSettings()?.let { it.INACTIVITYTIMER ?: "0" } ?: "2")
        val inActiveSince = TimeUnit.HOURS.toMillis(
            if (TextUtils.isEmpty(afterAppInactiveSinceHour))
                0
            else
                afterAppInactiveSinceHour.toInt().toLong()
        )
        // Inclusive comparison, so a zero threshold returns true whenever the last interaction
        // time is not in the future.
        return (currentTime - lastInteractionTime) >=
                inActiveSince
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewsInitialized(binding: ViewDataBinding, view: View) {
        mBinding = binding as FragmentFeedbackBinding
        mBinding!!.feedbackLikeButton.setOnClickListener(this)
        mBinding!!.feedbackDislikeButton.setOnClickListener(this)
        mBinding!!.continueBtn.setOnClickListener(this)

        mBinding!!.feedbackParentLyt.setOnTouchListener(object : OnSwipeTouchListener(context) {
            override fun onSwipeRight() {
                if (!isUserGaveFeedback) {
                }
            }

            override fun onSwipeLeft() {
                if (!isUserGaveFeedback) {
                }
            }
        })

        // Read here rather than in onActivityCreated because the visibility and timer decisions
        // below need it immediately.
        if (arguments != null)
            isTimerEnable = requireArguments().getBoolean("isTimerEnable", false)

        // The two are mutually exclusive: with the timer on, the user can only like, dislike or
        // wait it out.
        mBinding!!.continueBtn.visibility = if (isTimerEnable) View.GONE else View.VISIBLE
        mBinding!!.timerInclude.root.visibility=   if (isTimerEnable) View.VISIBLE else View.GONE

        if (isTimerEnable) {
            // Posted to the handler so the timer starts after the current layout pass. Any
            // exception from startTimer or the settings lookup is caught and ignored, leaving the
            // timer unstarted.
            mHandler.post {
                try {
                    startTimer(
                        baseViewModel.getSavedGlobalSettings().LIKEDISLIKETIMER
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Dereferences the binding, so it must not be read before onViewsInitialized has run.
     */
    override val progressWheel: ProgressWheel get() = mBinding!!.timerInclude.timerProgress

    override fun onTimeUpdated(finished: Boolean, percentageProgress: Int, displayTime: Int) {
        Log.v(TAG, "onTimeUpdated finished-> $finished")
        // An expired countdown counts as a continue, unless the user already responded.
        if (finished && !isUserGaveFeedback) {
            Log.v(TAG, "onTimeUpdated $finished")
            onUserFeedbackReceived(0)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stores the activity as the retry callback used when an engagement-0 response comes
        // before the inactivity limit.
        if (context is RetryAdsListener)
            mRetryListener = context
        else
            throw RuntimeException(context.toString() + " must implement RetryAdsListener")
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The ids map to engagement values: like is 1, dislike is 2 and continue is 0.
            R.id.feedback_like_button -> {
                if (!isUserGaveFeedback) {
                    onUserFeedbackReceived(1)
                }
            }

            R.id.feedback_dislike_button -> {
                if (!isUserGaveFeedback) {
                    onUserFeedbackReceived(2)
                }
            }
            R.id.continue_btn -> {
                if (!isUserGaveFeedback) {
                    onUserFeedbackReceived(0)
                }
            }

        }
    }

    private fun onUserFeedbackReceived(engagement: Int) {
        // Set before any check below, so even the logout path blocks further submissions.
        isUserGaveFeedback = true
        val userMemberId = mTakeFeedbackVM.getUserMemberId()
        mTakeFeedbackVM.getToken()
        // The request is stored so the user status observer can route it later through
        // videoSegmentResponse.
        this.request = RequestParams.getSegmentRequest(engagement, userMemberId, adFillData)

       val nCraveModel = baseViewModel.getNCraveModel()

        // A transfer status of "fail" (case-insensitive) ends the flow with a logout prompt
        // instead of navigation.
        if (nCraveModel?.rewardCompletionInfo?.userTransferStatus?.toLowerCase() == "fail"){
            (context as BaseActivity).showWarnDialog(getString(R.string.error_logged_out)
            ){
                (context as BaseActivity).showProgress(getString(R.string.progress_signing_out))
                (activity as BaseActivity).initiateLogout()
            }
            return
        }

        // When a reward is already recorded, user status is refreshed first. The observer then
        // calls videoSegmentResponse, which sends the user to EarnedSBFragment. Otherwise the
        // request is routed directly.
        if (nCraveModel?.rewardCompletionInfo?.isRewarded == true)

        //need to check if already rewarded
          mTakeFeedbackVM.executeUserStatus()
        else
        videoSegmentResponse(this.request!!)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.v(TAG, "setMenuVisibility")
    }

    /**
     * Lets the host pause or resume the countdown. If it finished while paused, resuming submits
     * engagement 0 instead of restarting it. It has no effect once feedback is given or when the
     * timer is disabled.
     */
    fun timerStatus(isStart: Boolean) {
        if(isTimerEnable && !isUserGaveFeedback) {
            //resume
            if (isStart) {
                //check if timer finished
                if(isTimerFinished) onUserFeedbackReceived(0) else
                startTimer(baseViewModel.getSavedGlobalSettings().LIKEDISLIKETIMER)
            } else {
                stopTimer()
            }
        }
    }


}
