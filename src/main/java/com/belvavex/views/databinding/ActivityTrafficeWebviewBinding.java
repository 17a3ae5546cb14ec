package com.belvavex.views.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for activity_traffice_webview, the layout of TrafficWebFragment: the countdown
 * label, the page-load progress bar and the web view that shows the traffic page.
 */
public abstract class ActivityTrafficeWebviewBinding extends ViewDataBinding {
  /**
   * nCraveWebView shows the traffic page; it, the timer and the bar are found by id.
   */
  @NonNull
  public final WebView nCraveWebView;

  @NonNull
  public final TextView ncraveTimer;

  @NonNull
  public final ProgressBar webViewProgressBar;

  /**
   * _localFieldCount is 0 because this layout has no includes or observed fields.
   */
  protected ActivityTrafficeWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView nCraveWebView, TextView ncraveTimer, ProgressBar webViewProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nCraveWebView = nCraveWebView;
    this.ncraveTimer = ncraveTimer;
    this.webViewProgressBar = webViewProgressBar;
  }
}
