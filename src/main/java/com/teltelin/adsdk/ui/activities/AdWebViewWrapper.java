/*
 * Drives a WebView that shows one ad page for a set number of seconds and then reports completion.
 * load() starts the page and a one-second navigation timer. The ad timer starts either from a
 * five-second delayed check after a counted page finish with progress of 90 or more, or when the
 * navigation timer reaches the page-load limit. It injects the ad's JavaScript and counts
 * mRemainTime down to zero. moveOn then loads the ad's callback URL on success, cancels the timers
 * and calls onAdComplete. Timer ticks run on Timer threads and reach the callback through mHandler
 * posts on the looper of the thread that built the wrapper.
 */
package com.teltelin.adsdk.ui.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.teltelin.adsdk.utils.DateFormatter;
import com.teltelin.adsdk.vo.NCraveAd;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AdWebViewWrapper {

    private final static String TAG = AdWebViewWrapper.class.getName();
    /**
     * Fallback navigation limit, used when the ad's page load time is 0.
     */
    private final static int EXIT_OUT_TIME_IN_SECONDS = 60;
    /**
     * shouldOverrideUrlLoading marks a redirect when a new URL arrives before the previous load
     * finished. onPageFinished uses both flags to skip finishes that belong to a redirect chain.
     */
    boolean loadingFinished = true;
    boolean redirect = false;
    /**
     * Runs the delayed five-second page check, and releaseWebView clears it.
     */
    Handler handler = new Handler();
    Map<String, String> extraHeaders = new HashMap<>();
    private WebView mWeb;
    private Timer mAdTimer;
    private TimerTask mAdTimerTask;
    private WebViewWrapCallback mCallback;
    private NCraveAd mAd;
    private int mRemainTime;
    /**
     * isFinish stops the ad timer from calling moveOn(true) twice, and isTimerCancelled makes
     * later ticks return. isChecking keeps at most one delayed page check pending.
     */
    private boolean isFinish, isTimerCancelled, isChecking;

    private Timer mNavigationTimer;
    private TimerTask mNavigationTimerTask;

    /**
     * Moves callback and WebView work from Timer threads onto the creating thread's looper.
     */
    private Handler mHandler = new Handler();
    /**
     * isAdTimerStarted is set by the first ad-timer tick and cleared by cancelTimers. isPageLoaded
     * decides which timer timerStatus resumes.
     */
    private boolean isAdTimerStarted, isPageLoaded;

    /**
     * mTotalElapsedTime is never reset, so a resumed navigation timer continues from the earlier
     * total. mProgress holds the latest WebView progress, from 0 to 100.
     */
    private int mTotalElapsedTime = 0, mProgress = 0;
    /**
     * isStop silences ad-timer ticks and progress callbacks without cancelling the timers.
     */
    private boolean canTimeOut = false, isStop = false, isPause = false;

    AdWebViewWrapper(WebView web) {
        mWeb = web;
        prepare();
    }

    /**
     * The given map replaces the default empty one. It is sent with every load, including
     * redirects and the callback URL.
     */
    AdWebViewWrapper(WebView web, Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
        mWeb = web;
        prepare();
    }

    /**
     * Pausing cancels both timers. Resuming restarts the ad timer if the page counted as loaded,
     * otherwise the navigation timer. cancelTimers keeps mRemainTime, so a resumed ad timer counts
     * on from the seconds left and injects the JavaScript again.
     */
    public void timerStatus(boolean isPause) {
        this.isPause = isPause;
        if (isPause) {
            cancelNavigationTimer();
            cancelTimers();
        } else {
            if (isPageLoaded) startAdTimer();
            else startNavigationTimer();
        }
    }

    public void setCallback(WebViewWrapCallback callback) {
        mCallback = callback;
    }

    void enableTimeout(boolean enable) {
        canTimeOut = enable;
    }

    /**
     * Must be called before load(), which dereferences mAd.
     */
    public void setAd(NCraveAd ad) {
        mAd = ad;
        setUserAgent();

    }

    /**
     * Third-party cookies are enabled only when the ad asks and the API level is Lollipop or
     * higher. A time of 0 or less skips loading and reports failure through moveOn(false).
     */
    void load() {

        if (mAd.isEnableThirdPartyCookies()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWeb, true);
        }

        mRemainTime = mAd.getTime();
        if (mRemainTime > 0) {
            updateTime();
            mWeb.loadUrl(mAd.getUrl(), extraHeaders);
            startNavigationTimer();
        } else {
            moveOn(false);
        }

    }

    void setStopped(boolean stopped) {
        isStop = stopped;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void prepare() {
        loadingFinished = true;
        redirect = true;
        mWeb.setBackgroundColor(Color.TRANSPARENT);
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setSupportZoom(true);
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.getSettings().setBuiltInZoomControls(true);
        mWeb.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        mWeb.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWeb.setScrollbarFadingEnabled(false);


        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {


                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading - " + url);

                if (!loadingFinished) {
                    redirect = true;
                }

                loadingFinished = false;
                view.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.d(TAG, "onPageStarted - " + url);
                loadingFinished = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished - " + url);
                // A finish reached while redirect is set leaves loadingFinished false and only
                // clears redirect. A chain from one page to another therefore skips one finish
                // before the next can count.
                if (!redirect) loadingFinished = true;

                // Only a fully loaded, non-redirected page triggers the timer check
                if (loadingFinished && !redirect) {

                    // This gate accepts 90 or more, while the delayed check requires more than 90
                    // when it reads mProgress five seconds later.
                    if (mProgress >= 90) checkTimerStart();

                } else
                    redirect = false;


            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e(TAG, "Error received loading this url - " + error);
            }

        });

        mWeb.setWebChromeClient(new ProgressChromeClient());

    }

    /**
     * Marks the page loaded and starts the ad timer unless it already ran or playback is paused.
     * Calls made while a check is pending are dropped.
     */
    private void checkTimerStart() {

        if (isChecking) return;

        isChecking = true;

        handler.postDelayed(() -> {
            if (mProgress > 90) {

                isPageLoaded = true;
                if (!isAdTimerStarted && !isPause)
                    startAdTimer();
            }
            isChecking = false;
        }, 5000);

    }

    /**
     * Without a server user agent, the WebView keeps its default.
     */
    private void setUserAgent() {
        Log.d(TAG, "UA sent by server - " + mAd.getUserAgent());
        if (mAd != null && !TextUtils.isEmpty(mAd.getUserAgent())) {
            mWeb.getSettings().setUserAgentString(mAd.getUserAgent());
            Log.d(TAG, "UA set in Web - " + mAd.getUserAgent());
        } else {
            Log.d(TAG, "No UA sent by server. Setting default UA");
        }
    }

    private void cancelNavigationTimer() {

        if (mNavigationTimer != null) {
            mNavigationTimer.cancel();
            if (mNavigationTimerTask != null)
                mNavigationTimerTask.cancel();
            mNavigationTimer = null;
            mNavigationTimerTask = null;
        }

    }

    /**
     * Stops the navigation timer, injects the ad's JavaScript on the WebView's thread, then starts
     * a one-second ad timer unless one exists. For example, with getTime() of 3, the ticks at 1, 2
     * and 3 seconds update the display and count down to 0. The fourth tick calls moveOn(true).
     */
    private void startAdTimer() {

        cancelNavigationTimer();

        String jsCode = mAd.getJs();
        if (jsCode != null && !jsCode.equalsIgnoreCase("")) {
            mWeb.post(() -> mWeb.evaluateJavascript(jsCode, null));
            Log.i(TAG, "Javascript injected ##########");
        }


        if (mAdTimer != null && mAdTimerTask != null)
            return;

        mAdTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (isStop || isTimerCancelled)
                    return;

                isAdTimerStarted = true;

                if (mRemainTime > 0) {
                    updateTime();
                    mRemainTime--;
                } else {
                    if (!isFinish)
                        moveOn(true);

                    // Set after moveOn so that any later tick returns early. The Timer is
                    // cancelled from inside its own task.
                    isFinish = true;
                    isTimerCancelled = true;
                    if ((mAdTimer != null)) {
                        try {
                            mAdTimer.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };

        mAdTimer = new Timer();
        mAdTimer.schedule(mAdTimerTask, 1000, 1000);
    }

    /**
     * The post reads mRemainTime when it runs, not when it was queued. The shown value can
     * therefore already include the decrement that follows this call in the ad timer.
     */
    private void updateTime() {


        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) mCallback.onUpdateAdElapsedTimer(DateFormatter.format(mRemainTime));

            }
        });
    }

    /**
     * Creates the timer only when none exists. Each tick adds one second; at the ad's page load
     * time, or 60 seconds when that is 0, the timer cancels itself and starts the ad timer unless
     * it already started or playback is paused. For example, a page load time of 15 forces the ad
     * timer on the fifteenth tick.
     */
    private void startNavigationTimer() {
        if (mNavigationTimerTask == null && mNavigationTimer == null) {

            mNavigationTimerTask = new TimerTask() {
                @Override
                public void run() {
                    mTotalElapsedTime++;
                    Log.v(TAG, "Total Spent time on nCrave - " + mTotalElapsedTime + " Seconds");

                    if (mTotalElapsedTime >= (mAd.getPageLoadTime() == 0 ? EXIT_OUT_TIME_IN_SECONDS : mAd.getPageLoadTime())) {

                        cancelNavigationTimer();
                        Log.v(TAG, "Navigation Timer Cancelled");


                        Log.v(TAG, "The Ad timer has not started yet. We should start automatically");

                        if (!isAdTimerStarted && !isPause)
                            startAdTimer();

                    }
                }
            };

            mNavigationTimer = new Timer();
            mNavigationTimer.schedule(mNavigationTimerTask, 1000, 1000);
        }
    }

    /**
     * Also clears isAdTimerStarted, so a later startAdTimer or navigation fallback can start the
     * ad timer again.
     */
    private void cancelTimers() {

        if (mAdTimer != null) {
            mAdTimer.cancel();
            if (mAdTimerTask != null)
                mAdTimerTask.cancel();

            mAdTimerTask = null;
            mAdTimer = null;
        }

        isAdTimerStarted = false;

        cancelNavigationTimer();
    }

    /**
     * Release the web view
     */
    void releaseWebView() {

        // The timers and the pending page check are cancelled, so none touches the destroyed
        // WebView.
        if (mWeb != null) {
            mWeb.setTag(null);
            mWeb.clearHistory();
            mWeb.removeAllViews();
            mWeb.destroy();
            mWeb = null;



            cancelTimers();
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Forwards the latest progress on mHandler's thread, suppressed while stopped.
     */
    private void updateProgress() {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null && !isStop)
                    mCallback.onPageProgressChanged(true, mProgress);


            }
        });
    }

    /**
     * Posted to mHandler because it loads a URL into the WebView. On success the ad's callback URL
     * is loaded before the timers stop and onAdComplete reports the result.
     */
    void moveOn(boolean success) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (success) {
                    Log.v(TAG, "Indicating a fill by calling the callback url of the ad");
                    mWeb.loadUrl(mAd.getCallback(), extraHeaders);
                }
                cancelTimers();
                if (mCallback != null) {
                    mCallback.onAdComplete(success);
                }
            }
        });
    }

    // Tracks page load progress
    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgress = newProgress;

            Log.d(TAG, "Progress - " + mProgress);
            updateProgress();

            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Ad Webview callbacks
     */
    public interface WebViewWrapCallback {
        /**
         * Receives true when the full ad time elapsed, and false when the ad had no time.
         */
        void onAdComplete(boolean status);

        /**
         * Receives mRemainTime as formatted by DateFormatter.
         */
        void onUpdateAdElapsedTimer(String value);

        /**
         * The wrapper always passes true for show; progress runs from 0 to 100.
         */
        void onPageProgressChanged(boolean show, int progress);

        void onTimeOut();

    }
}
