/*
 * Shows a single NCraveAd, passed as a Serializable extra, in a web view wrapped by
 * AdWebViewWrapper, and reports back through startActivityForResult under INTENT_REQUEST_CODE. The
 * wrapper calls back with page progress, timer text and completion. Completion sets RESULT_OK when
 * the watch time was complete and RESULT_CANCELED otherwise, then finishes. Start and stop are
 * passed to the wrapper, and the pause button, when the ad enables it, toggles the wrapper's
 * timer.
 */
package com.teltelin.adsdk.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.teltelin.adsdk.TeltelinAdManager;
import com.teltelin.adsdk.R;
import com.teltelin.adsdk.databinding.ActivityNcraveScreenBinding;
import com.teltelin.adsdk.vo.NCraveAd;

import java.util.HashMap;
import java.util.Map;

public class TeltelinAdsActivity extends BaseActivity implements AdWebViewWrapper.WebViewWrapCallback, View.OnClickListener {

    public static final String KEY_AD = "ad";
    public static final int INTENT_REQUEST_CODE = 100;

    private final static String TAG = TeltelinAdsActivity.class.getName();

    private ActivityNcraveScreenBinding mBinding;
    private NCraveAd mAd;

    private AdWebViewWrapper mWeb;

    /**
     * Starting through this method ensures the result reaches MainAdsActivity.onActivityResult
     * under INTENT_REQUEST_CODE.
     */
    public static void start(Activity activity, NCraveAd ad) {
        Intent intent = new Intent(activity, TeltelinAdsActivity.class);
        intent.putExtra(KEY_AD, ad);
        activity.startActivityForResult(intent, INTENT_REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ncrave_screen);

        mAdManager = TeltelinAdManager.getInstance();

            // An X-Requested-With header with the config's text is added when
            // isXRequestedWithEnable returns false; otherwise the wrapper is built without extra
            // headers.
            if (mAdManager != null && mAdManager.mConfig != null && !mAdManager.mConfig.isXRequestedWithEnable()){
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("X-Requested-With", mAdManager.mConfig.xRequestedWithText());
               mWeb = new AdWebViewWrapper(mBinding.nCraveWebView, extraHeaders);
           }else {
               mWeb = new AdWebViewWrapper(mBinding.nCraveWebView);
           }

        mWeb.setCallback(this);

        mAd = (NCraveAd) getIntent().getSerializableExtra(KEY_AD);

        // A missing ad closes the screen as an ad not watched; onBackPressed is empty here.
        if (mAd == null) {
            onAdComplete(false);
        } else {
            checkPlayButton();
            mBinding.setMAd(mAd);
            loadAd();
        }
    }

    private void checkPlayButton(){
        // With the pause button off, it is made invisible and loses its click listener, so onClick
        // receives it only when it is enabled.
        mBinding.playPauseBtn.setVisibility(mAd.isEnablePauseButton() ? View.VISIBLE : View.INVISIBLE);
        mBinding.playPauseBtn.setOnClickListener(mAd.isEnablePauseButton() ? this : null);
    }

    private void loadAd() {
        if (mWeb != null) {
            // The timeout is enabled before loading; onTimeOut does nothing in this class.
            mWeb.enableTimeout(true);
            mWeb.setAd(mBinding.getMAd());
            mWeb.load();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stopped state is forwarded to the wrapper on each stop and start.
        if (mWeb != null) mWeb.setStopped(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mWeb != null) mWeb.setStopped(false);
    }

    @Override
    public void onPageProgressChanged(boolean isVideoAd, int progress) {
        // The bar is shown while progress runs and hidden once it reaches 100.
        if (!mBinding.webViewProgressBar.isShown())
            mBinding.webViewProgressBar.setVisibility(View.VISIBLE);
        mBinding.webViewProgressBar.setProgress(progress);
        if (progress == 100)
            mBinding.webViewProgressBar.setVisibility(View.GONE);

    }

    /*
     * Updates Ad elapsed timer
     */
    @Override
    public void onUpdateAdElapsedTimer(String timerStatus) {
            SpannableString remainingTime;
        try {

            if (TextUtils.isEmpty(mAd.getAdTitleText())) {
                remainingTime = new SpannableString(String.format(getString(R.string.please_watch_for), timerStatus));
            } else {
                remainingTime = new SpannableString(String.format(getString(R.string.please_watch_with_title), mAd.getAdTitleText(), timerStatus));
            }
            // The bold span covers the first occurrence of timerStatus in the formatted text, so a
            // four-character timer found at index 10 spans 10 to 14. If the timer text is not
            // found, setSpan throws, and the catch leaves the earlier text in place.
            remainingTime.setSpan(new StyleSpan(Typeface.BOLD), remainingTime.toString().indexOf(timerStatus), remainingTime.toString().indexOf(timerStatus) + timerStatus.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.ncraveTimer.setText(remainingTime);
        }catch (Exception e){
            Log.e(TAG, "onUpdateAdElapsedTimer Exception - "+e.getMessage());
        }
    }

    @Override
    public void onAdComplete(boolean wasTimeComplete) {
        Log.v(TAG, "Moving on to next");
        // MainAdsActivity reads this result code to choose the status it reports.
        setResult(wasTimeComplete ? Activity.RESULT_OK : RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onTimeOut() {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The web view container is cleared before the wrapper releases its web view.
        mBinding.webViewContainer.removeAllViews();
        if (mWeb != null) mWeb.releaseWebView();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.play_pause_btn){
            // The button's selected state records the pause: each click flips it and passes the
            // new value to timerStatus.
            v.setSelected(!v.isSelected());
            mWeb.timerStatus(v.isSelected());
        }
    }

    /**
     * Back is ignored, so this screen finishes only through onAdComplete.
     */
    @Override
    public void onBackPressed() {
    }
}
