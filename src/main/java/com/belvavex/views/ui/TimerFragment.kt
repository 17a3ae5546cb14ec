/*
 * Base fragment that drives a countdown wheel supplied by its subclass. A PreciseCountdown ticking
 * every second computes the remaining seconds and an arc value. It then posts a runnable on the
 * fragment's handler that writes both to the wheel. When the countdown ends, the wheel is zeroed,
 * and 500 ms later onTimeUpdated(true, 0, 0) runs and isTimerFinished is set. startTimer stops any
 * earlier countdown first, and once a timer has started, later calls resume from the last
 * displayed seconds rather than the full duration.
 */
package com.belvavex.views.ui

import android.os.Handler
import android.util.Log
import com.belvavex.views.base.BaseFragment
import com.belvavex.views.ui.common.PreciseCountdown
import com.belvavex.views.ui.common.ProgressWheel
import java.util.concurrent.TimeUnit

abstract class TimerFragment : BaseFragment() {

    /**
     * Handler() binds to the looper of the thread that creates the fragment, and every posted
     * runnable runs there.
     */
    val mHandler = Handler()
    private var mCountDown: PreciseCountdown? = null
    var isTimerFinished = false
    var isTimerStarted = false

    internal var mProgress: Int = 0
    internal var displaySeconds: Int = 0

    abstract val progressWheel: ProgressWheel

    abstract fun onTimeUpdated(
        finished: Boolean,
        progress: Int,
        displayTime: Int
    )

    internal val timerProgressUpdateRunnable: Runnable = object : Runnable {
        override fun run() {
            print()
            progressWheel.setText("$displaySeconds")
            progressWheel.setProgress(mProgress)
        }
    }

    internal val timerFinishRunnable: Runnable = object : Runnable {
        override fun run() {
            onTimeUpdated(true, 0, 0)
            isTimerFinished = true
        }
    }

    protected fun startTimer(rateAdsCountdownTime: Int = 3) {
        stopTimer(rateAdsCountdownTime)

        var startSeconds = rateAdsCountdownTime
        if (isTimerStarted) {
            // Resuming at zero creates no countdown because totalTime is 0, so the zeroed wheel
            // and the finish callback are posted directly here.
            if (displaySeconds == 0) {
                mHandler.post(timerProgressUpdateRunnable)
                mHandler.postDelayed(timerFinishRunnable, 500)
            }
            startSeconds = displaySeconds
        }

        val totalTime = TimeUnit.SECONDS.toMillis(startSeconds.toLong())
        // Integer division, so rateAdsCountdownTime must be nonzero. For the default 3 the step is
        // 120, so 3 seconds left draws 360 and 1 second draws 120; for 7 the step is 51 and a full
        // wheel draws 357.
        val progressDifferenceRate = 360 / rateAdsCountdownTime
        progressWheel.setProgress(startSeconds * progressDifferenceRate)
        // A zero duration creates no countdown and leaves isTimerStarted unchanged.
        if (totalTime != 0L) {
            mCountDown = object : PreciseCountdown(totalTime, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    isTimerFinished = false
                    // toSeconds truncates, so 2999 ms left displays 2.
                    displaySeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).toInt()
                    mProgress = displaySeconds * progressDifferenceRate
                    mHandler.post(timerProgressUpdateRunnable)
                }

                override fun onFinished() {
                    Log.d(TAG, "Timer Finished...")
                    displaySeconds = 0
                    mProgress = 0
                    mHandler.post(timerProgressUpdateRunnable)
                    // The 500 ms delay lets the zeroed wheel be drawn before the finish callback
                    // runs.
                    mHandler.postDelayed(timerFinishRunnable, 500)
                }
            }

            mCountDown?.start()
            isTimerStarted = true
        }
    }

    /**
     * Also removes runnables that are already queued, so a stopped timer cannot later redraw the
     * wheel or report finish.
     */
    protected fun stopTimer(rateAdsCountdownTime: Int = 3) {
        if (mCountDown != null) {
            mCountDown!!.stop()
            mCountDown!!.dispose()
            mCountDown = null
        }
        mHandler.removeCallbacks(timerProgressUpdateRunnable)
        mHandler.removeCallbacks(timerFinishRunnable)
    }

    private fun print() {
        Log.d(TAG, "display seconds = $displaySeconds")
        Log.d(TAG, "progress = $mProgress")
    }

    companion object {
        val TAG = TimerFragment::class.java.name
    }

}
