package com.belvavex.views.ui.common

import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Countdown of totalTime ms that ticks every interval ms on a background Timer thread. Each tick
 * is computed from its planned run time, not from when it actually ran, so a late tick does not
 * shift the ones after it, and the finish is scheduled for start + totalTime.
 * Callbacks run on the timer thread; callers post UI work to their own Handler.
 */
abstract class PreciseCountdown(private val totalTime: Long, private val interval: Long) {

    private val timer = Timer("PreciseCountdown", true)
    private var tickTask: TimerTask? = null
    private var finishTask: TimerTask? = null

    /** Called at start and then every interval with the time left, which is always above 0. */
    abstract fun onTick(millisUntilFinished: Long)

    /** Called once when totalTime has passed, unless stopped before. */
    abstract fun onFinished()

    fun start() {
        // Cancels any previous run so two countdowns never tick at once on the same timer.
        stop()
        val startTime = System.currentTimeMillis()
        val tick = object : TimerTask() {
            override fun run() {
                // Example: totalTime 10000 and interval 1000 give ticks reporting 10000, 9000 …
                // 1000. The run planned at 10000 has 0 left and is dropped.
                val millisLeft = totalTime - (scheduledExecutionTime() - startTime)
                if (millisLeft <= 0) {
                    // The finish task reports the end.
                    cancel()
                    return
                }
                onTick(millisLeft)
            }
        }
        val finish = object : TimerTask() {
            override fun run() {
                // Timer runs its tasks one at a time on its thread, so cancelling here means no
                // onTick follows onFinished.
                tick.cancel()
                onFinished()
            }
        }
        tickTask = tick
        finishTask = finish
        // At fixed rate, late runs are caught up in a burst rather than skipped. An interval of 0
        // or less throws IllegalArgumentException.
        timer.scheduleAtFixedRate(tick, Date(startTime), interval)
        timer.schedule(finish, Date(startTime + totalTime))
    }

    /** Stops ticking without calling onFinished; start() begins a new full countdown. */
    fun stop() {
        tickTask?.cancel()
        finishTask?.cancel()
        tickTask = null
        finishTask = null
    }

    /** Stops and ends the timer thread; the countdown cannot be started again. */
    fun dispose() {
        stop()
        // Once the timer is cancelled, a later start() throws IllegalStateException when it
        // schedules.
        timer.cancel()
    }
}
