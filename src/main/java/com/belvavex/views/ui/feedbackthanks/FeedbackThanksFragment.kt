/*
 * Shows a thank-you screen with a countdown drawn on the binding's progress wheel, its length
 * taken from LIKEDISLIKETIMER in the saved global settings. When the countdown ends, or the user
 * taps go now, the hosting activity is asked through RetryAdsListener to retry an ad; exit
 * replaces the container with InitialFragment instead. onActivityCreated posts the timer start,
 * onTimeUpdated sets isTimeElapsed and calls retry, and retry acts only while the screen is
 * visible, from onStart or onResume until onPause. timerStatus lets callers stop or restart the
 * countdown.
 */
package com.belvavex.views.ui.feedbackthanks

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvavex.views.R
import com.belvavex.views.databinding.FragmentFeedbackThanksBinding
import com.belvavex.views.ui.TimerFragment
import com.belvavex.views.ui.common.ProgressWheel
import com.belvavex.views.ui.common.RetryAdsListener
import com.belvavex.views.ui.home.InitialFragment
import com.belvavex.views.utils.AppUtils
import com.belvavex.views.utils.ConnectionUtils
import com.belvavex.views.viewmodel.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackThanksFragment : TimerFragment(), View.OnClickListener {

    /**
     * Injected by Koin; it supplies the timer length and the scoring-required flag that onResume
     * reads.
     */
    private val baseViewModel: BaseViewModel by viewModel()
    private var isVisiable: Boolean = false
    private var isTimeElapsed: Boolean = false
    private var mRetryListener: RetryAdsListener? = null
    /**
     * Cleared by exit, by a go-now tap, and by retry() when the network is up; a go-now tap calls
     * the listener only while it is still true.
     */
    private var shouldRetry: Boolean = true

    private var mBinding: FragmentFeedbackThanksBinding? = null

    companion object {
        val TAG: String = FeedbackThanksFragment::class.java.name

        fun create(): FeedbackThanksFragment {

            return FeedbackThanksFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_feedback_thanks
    }

    override fun onViewsInitialized(binding: ViewDataBinding, view: View) {
        Log.v(TAG, "Feedback thanks fragment onViewInitialized in starting")
        // The cast throws ClassCastException if the binding comes from another layout, so
        // getLayoutId must match FragmentFeedbackThanksBinding.
        mBinding = binding as FragmentFeedbackThanksBinding
        mBinding?.feedbackThanksGoNow?.setOnClickListener(this)
        mBinding!!.exitTv.setOnClickListener(this)
        mBinding!!.exitTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Cleared so a new view has no pending retry; onTimeUpdated is the only place that sets
        // it.
        isTimeElapsed = false

        Log.v(TAG, "Feedback thanks fragment onViewInitialized in last")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.v(TAG, "Feedback thanks fragment onActivityCreated in starting ")
        isTimeElapsed = false
        // Posted so the timer starts after the view and progress wheel are ready;
        // progressWheel dereferences mBinding with !!.
        mHandler.post { startTimer(baseViewModel.getSavedGlobalSettings().LIKEDISLIKETIMER) }
        Log.v(TAG, "Feedback thanks fragment onActivityCreated in last ")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so the click and retry paths can count on mRetryListener once
        // the fragment is attached.
        if (context is RetryAdsListener) {
            mRetryListener = context
        } else {
            throw RuntimeException("${context.toString()} must implement RetryAdsListener")
        }
        Log.v(TAG, "Feedback thanks fragment onAttach retry ad listner")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.exit_tv -> {
                shouldRetry = false
                // commitAllowingStateLoss lets the replace go through even after state was saved,
                // but the change can be lost if the activity is then restored.
                fragmentManager!!.beginTransaction().replace(R.id.container, InitialFragment.create()).commitAllowingStateLoss()
            }

            R.id.feedback_thanks_go_now -> {
                if (mRetryListener != null) {
                    // Once shouldRetry is false, because of an earlier tap, exit or an online
                    // retry, go-now taps do nothing.
                    if (shouldRetry) {
                        shouldRetry = false
                        mRetryListener!!.onRetryAd(true)
                    }
                }
            }

        }
    }

    /**
     * mBinding!! throws if this is read before onViewsInitialized has set the binding.
     */
    override val progressWheel: ProgressWheel get() {
        return mBinding!!.timerInclude.timerProgress
    }

    override fun onTimeUpdated(finished: Boolean, percentageProgress: Int, displayTime: Int) {

        Log.v(TAG, "onTimeUpdated finished-> $finished")
        // Acts only on a tick where all three values signal the end, such as (true, 0, 0); a tick
        // such as (true, 5, 0) is ignored.
        if (finished && percentageProgress == 0 && displayTime == 0) {
            Log.v(TAG, "onTimeUpdated finished-> $finished")
            isTimeElapsed = true
            retry()
        }
    }

    private fun retry() {
        Log.v(TAG, "retry $shouldRetry" + " isVisiable-> " + isVisiable)

        // A finish while the screen is hidden leaves isTimeElapsed true, so onResume can act on it
        // later.
        if (mRetryListener != null && isTimeElapsed && isVisiable) {
            Log.v(TAG, "retry $shouldRetry" + " isTimeElapsed->$isTimeElapsed" + " isVisiable-> " + isVisiable)
            // With no network, isTimeElapsed and shouldRetry stay true and onRetryAd is still
            // called; context!! throws if the fragment is detached.
            if (ConnectionUtils.isNetWorkAvailable(context!!)) {
                isTimeElapsed = false
                shouldRetry = false
            }
            mRetryListener!!.onRetryAd(true)
            Log.v(TAG, "retry $shouldRetry" + " isTimeElapsed->$isTimeElapsed" + " isVisiable-> " + isVisiable)
        }

    }

    override fun onStart() {
        super.onStart()
        Log.v(TAG, "onStart isTimeElapsed-> $isTimeElapsed isVisiable-> $isVisiable")
        isVisiable = true
        Log.v(TAG, "onStart isTimeElapsed-> $isTimeElapsed isVisiable-> $isVisiable")
        if (isTimeElapsed) {
            Log.v(TAG, "onStart isTimeElapsed-> $isTimeElapsed")

        }
    }

    override fun onResume() {
        super.onResume()
        // Raised on every resume and lowered in onPause, so the ad-started flag is on only while
        // this screen is in front.
        AppUtils.setAdstarted(true)
        Log.v(TAG, "onResume isTimeElapsed->$isTimeElapsed isVisiable->$isVisiable")
        isVisiable = true
        Log.v(TAG, "onResume isTimeElapsed->$isTimeElapsed isVisiable->$isVisiable")
        // No retry on resume while scoring is required; isTimeElapsed stays true until a
        // later resume can act on it.
        if (isTimeElapsed && !baseViewModel.getNcraveScoringRequired()) {
            Log.v(TAG, "onResume isTimeElapsed->$isTimeElapsed")
            retry()
            // Cleared even when retry() kept it set for lack of network, so each resume makes at
            // most one retry attempt.
            isTimeElapsed = false
        }
    }

    override fun onPause() {
        super.onPause()
        Log.v(TAG, "onPause")
        // While this is false, a timer finish only records isTimeElapsed, and retry() does nothing
        // until a later resume.
        isVisiable = false
        Log.v(TAG, "onPause isVisiable->$isVisiable")
        AppUtils.setAdstarted(false)

    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.v(TAG, "setMenuVisibility")
    }

    /**
     * Does nothing once the timer has finished; otherwise it starts the timer with the
     * LIKEDISLIKETIMER value from settings, or stops it.
     */
    fun timerStatus(isStart: Boolean) {
        if (isTimerFinished)
            return
        if (isStart)
            startTimer(baseViewModel.getSavedGlobalSettings().LIKEDISLIKETIMER)
        else
            stopTimer()
    }

}
