package com.belvavex.views.ui.traffic

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvavex.views.R
import com.belvavex.views.base.BaseFragment
import com.belvavex.views.databinding.ActivityTrafficeWebviewBinding
import com.belvavex.views.ui.account.inappweb.InAppWebInteractor
import com.belvavex.views.ui.account.inappweb.InAppWebViewNavigationController
import com.belvavex.views.ui.account.inappweb.InAppWebViewWrapper
import java.util.Timer
import java.util.TimerTask
import org.koin.core.parameter.parametersOf

class TrafficWebFragment() : BaseFragment(),
    InAppWebInteractor {
    private val rootScope = getKoin().rootScope
    /**
     * Lazy, so the wrapper is resolved with the current activity on first use.
     */
    val mWeb: InAppWebViewWrapper by lazy { rootScope.get<InAppWebViewWrapper>(null, {
        parametersOf(activity, this@TrafficWebFragment)
    }) }
    val mNavigationController:InAppWebViewNavigationController by lazy { rootScope.get< InAppWebViewNavigationController>(null, null) }
    private var mBinding: ActivityTrafficeWebviewBinding? = null
    private var url: String? = null
    private var mAdTimer: Timer? = null
    private var mHandler: Handler? = null
    private var mRemainTime = 12

    companion object {
        val TAG = TrafficWebFragment::class.java.canonicalName
        /**
         * The tag and URL are kept in the arguments Bundle so they survive fragment recreation.
         */
        fun create(tag: String?, url: String?): TrafficWebFragment {
            val fragment = TrafficWebFragment()
            val bundle = Bundle()
            bundle.putString("tag", tag)
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun onViewsInitialized(binding: ViewDataBinding, view: View) {
        mBinding = binding as ActivityTrafficeWebviewBinding
        // Without arguments, the page URL falls back to an empty string.
        url = if (arguments != null) arguments!!.getString("url") else ""
        mListener!!.toolbar!!.title = getString(R.string.app_name)
        mBinding!!.ncraveTimer.visibility = View.VISIBLE
        mHandler = Handler()
        //Init Web View
        loadAd()
    }

    private fun loadAd(){
        mWeb?.let {
            it.wrap(mBinding!!.nCraveWebView)
            it.setNavigationController(mNavigationController)
            it.allowThirdPartyCookies(true)
            it.prepare(false)
            it.load(url)
        }
    }
    private fun startAdTimer() {
        // Counts down once per second, then closes the host activity with RESULT_OK
        val adsTimerTask: TimerTask = object : TimerTask() {
            override fun run() {
                if (mRemainTime > 0) {
                    // TimerTask runs on the timer thread, which counts down itself; only the label
                    // update is posted to the Handler, which was created on the main thread in
                    // onViewsInitialized.
                    val time = mRemainTime
                    mRemainTime -= 1
                    mHandler!!.post {
                        updateTime(time)
                    }
                } else {
                    // This branch runs on the timer thread. Cancelling stops any later ticks
                    // before the host activity is finished; a detached fragment has none.
                    mAdTimer?.cancel()
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
        }
        // A completed load can be reported more than once, so any running timer is cancelled
        // first. mRemainTime is not reset here, so a restarted countdown continues from the
        // current value.
        mAdTimer?.cancel()
        mAdTimer = Timer()
        // The first tick comes after one second, then one per second. Starting at 12, the label
        // shows 12 down to 1, and the tick after that closes the activity.
        mAdTimer!!.schedule(adsTimerTask, 1000, 1000)
    }

    fun updateTime(time: Int){
        try{
            // For example, 5 gives "05 Seconds" and 1 gives "01 Second". The value 0 is never
            // shown.
            var seconds = String.format("%02d", time)+" "
            seconds+= if(time > 1) "Seconds" else "Second"
            mBinding!!.ncraveTimer.text = seconds
        }catch(exc: java.lang.Exception){
            Log.e(TAG, "onUpdateAdElapsedTimer Exception - " + exc.message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown stops with its page; a page shown again loads again, and its completed load
        // restarts the countdown.
        mAdTimer?.cancel()
    }

    override fun getLayoutId(): Int = R.layout.activity_traffice_webview
    override fun onProgressChanged(complete: Boolean, progress: Int) {
        if (complete) {
            // The countdown starts only once the page reports that loading is complete.
            startAdTimer()
            mBinding!!.webViewProgressBar.visibility = View.GONE
        }
        mBinding!!.webViewProgressBar.progress = progress
    }

    override fun onTitleUpdate(newTitle: String) {

    }

    override fun onError(message: String) {
    }
}
