/*
 * Shows the amount and name of an award just earned, runs a countdown, and when that countdown
 * ends asks the host activity to retry an ad through RetryAdsListener. onViewsInitialized stores
 * the binding and fills the labels, and onActivityCreated posts the timer start. onTimeUpdated
 * marks the time as elapsed and calls retry(), which fires only while the fragment is resumed; if
 * the countdown ended while paused, onResume fires it later. The retry button and the exit link
 * share the shouldRetry flag, so that a manual retry happens at most once. The exit link replaces
 * the container with InitialFragment.
 */
package com.belvavex.views.ui.earn

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.databinding.ViewDataBinding

import com.belvavex.views.R
import com.belvavex.views.config.FlavourConstant
import com.belvavex.views.databinding.FragmentEarnedSbBinding
import com.belvavex.views.ui.TimerFragment
import com.belvavex.views.ui.common.ProgressWheel
import com.belvavex.views.ui.common.RetryAdsListener
import com.belvavex.views.ui.home.InitialFragment
import com.belvavex.views.viewmodel.BaseViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel

class EarnedSBFragment : TimerFragment(), View.OnClickListener {

    /**
     * Set in onViewsInitialized; progressWheel and every handler dereference it with !!, so they
     * must run after that call.
     */
    private var mBinding: FragmentEarnedSbBinding? = null
    private var mRetryListener: RetryAdsListener? = null
    private val baseViewModel: BaseViewModel by lazy {
        getViewModel<BaseViewModel>()
    }
    /**
     * True only between onResume and onPause, and retry() does nothing while it is false.
     */
    private var isVisiable: Boolean = false
    /**
     * Set when the countdown reports its end, and cleared when a retry fires or a new view is
     * initialized.
     */
    private var isTimeElapsed: Boolean = false
    /**
     * Once false, taps on the retry button do nothing; either button or an automatic retry clears
     * it.
     */
    private var shouldRetry: Boolean = true

    /**
     * Throws unless the host context implements RetryAdsListener, so only such hosts can show this
     * fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is RetryAdsListener) {
            throw RuntimeException("$context must implement RetryAdsListener")
        }
        mRetryListener = context
    }

    /**
     * The wheel the TimerFragment base draws progress into; reading it before the binding is set
     * throws.
     */
    override val progressWheel: ProgressWheel
        get() = mBinding!!.timerInclude.timerProgressSmall

    override fun getLayoutId(): Int = R.layout.fragment_earned_sb

    override fun onViewsInitialized(binding: ViewDataBinding, view: View) {

        mBinding = binding as FragmentEarnedSbBinding

        // arguments!! throws if the fragment was not built through create(); a missing amount
        // becomes the text "null" through the nullable toString().
        val aAmount = arguments!!.getString(KEY_AWARD_AMOUNT)
        var aName = arguments!!.getString(KEY_AWARD_NAME)
        mBinding!!.sbInclude.sbAmountTv.text = aAmount.toString()
        mBinding!!.earnedRetry.setOnClickListener(this)
        mBinding!!.exitTv.setOnClickListener(this)
        isTimeElapsed = false
        mBinding!!.exitTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        Log.v(TAG, "onViewsInitialized ")
        // Example: create("5", "") shows "5" with the label picked by FlavourConstant.IS_MY_POINT,
        // points when true and sb otherwise.
        if (aName == null || aName == "")
            aName =
                if (!FlavourConstant.IS_MY_POINT) getString(R.string.lbl_sb) else getString(R.string.lbl_points)
        mBinding!!.sbInclude.sbNameTv.text = aName

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isTimeElapsed = false
        // Posting defers the start until mHandler runs the task, after this callback returns; the
        // duration comes from the saved LIKEDISLIKETIMER setting.
        mHandler.post {
            startTimer(baseViewModel.getSavedGlobalSettings().LIKEDISLIKETIMER)
        }
        Log.v(TAG, "onActivityCreated ")
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The first tap clears shouldRetry and requests the retry, so further taps are
            // ignored.
            R.id.earned_retry    -> if (mRetryListener != null && shouldRetry) {
                shouldRetry = false
                mRetryListener!!.onRetryAd(true)
            }
            // Clearing shouldRetry here stops a later retry tap; commitAllowingStateLoss lets the
            // swap happen even after state is saved.
            R.id.exit_tv      -> {
                shouldRetry = false
                fragmentManager!!.beginTransaction()
                    .replace(R.id.container, InitialFragment.create())
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun onTimeUpdated(isFinished: Boolean, percentage: Int, totalMs: Int) {
        Log.v(TAG, "onTimeUpdated finished -> $isFinished")
        // Counts as the end only when all three values agree: finished, zero percentage and zero
        // milliseconds; other updates are only logged.
        if (isFinished && percentage == 0 && totalMs == 0) {
            Log.v(TAG, "onTimeUpdated finished-> $isFinished")
            isTimeElapsed = true
            retry()
        }
    }

    /**
     * When the fragment is not resumed, isTimeElapsed stays true so that onResume can retry later;
     * this path does not check shouldRetry.
     */
    private fun retry() {
        Log.v(TAG, "retry")
        if (mRetryListener != null && isTimeElapsed && isVisiable) {
            Log.v(TAG, "retry $shouldRetry isTimeElapsed-> $isTimeElapsed isVisiable-> $isVisiable")
            shouldRetry = false
            isTimeElapsed = false
            mRetryListener!!.onRetryAd(true)
            Log.v(TAG, "retry $shouldRetry isTimeElapsed-> $isTimeElapsed isVisiable-> $isVisiable")
        }
    }

    override fun onResume() {
        super.onResume()
        isVisiable = true
        Log.v(TAG, "onResume")
        // Handles a countdown that ended while paused: it retries on return unless the view model
        // reports scoring required, in which case the flag stays set.
        if (isTimeElapsed && !baseViewModel.getNcraveScoringRequired()) {
            Log.v(TAG, "onResume isTimeElapsed-> $isTimeElapsed")
            retry()
            isTimeElapsed = false
        }

    }

    override fun onPause() {
        super.onPause()
        isVisiable = false
        Log.v(TAG, "onPause + ")
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        Log.e(TAG, "setMenuVisibility")

    }

    /**
     * Lets a caller start or stop the countdown, and is ignored once the base reports the timer
     * finished.
     */
    fun timerStatus(isStart: Boolean) {
        if (isTimerFinished) {
            return
        }
        if (isStart) {
            startTimer(baseViewModel.getSavedGlobalSettings().LIKEDISLIKETIMER)
        } else {
            stopTimer()
        }
    }

    companion object {
        val TAG = EarnedSBFragment::class.java.name
        private const val KEY_AWARD_AMOUNT = "award_amount"
        private const val KEY_AWARD_NAME = "award_currency"

        /**
         * The amount defaults to "0" and the currency name is required; onViewsInitialized reads
         * both back.
         */
        fun create(awardAmount: String = "0", awardCurrency: String): EarnedSBFragment {
            val f = EarnedSBFragment()
            val b = Bundle()
            b.putString(KEY_AWARD_AMOUNT, awardAmount)
            b.putString(KEY_AWARD_NAME, awardCurrency)
            f.arguments = b
            return f
        }
    }
}
