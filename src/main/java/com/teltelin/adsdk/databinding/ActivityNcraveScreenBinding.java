/*
 * Ties the activity_ncrave_screen layout to code. It exposes six of the layout's views as typed
 * final fields: an icon, a web view, a timer text, a play-pause image, the web view's frame
 * container and a progress bar. It also holds one bindable variable of type NCraveAd, whose setter
 * is left to the concrete subclass and whose getter returns the stored value. Instances come from
 * inflate overloads, which build the layout fresh, or from bind, which wraps an existing view. The
 * short overloads supply DataBindingUtil's default component.
 */
package com.teltelin.adsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltelin.adsdk.R;
import com.teltelin.adsdk.vo.NCraveAd;

public abstract class ActivityNcraveScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final WebView nCraveWebView;

  @NonNull
  public final TextView ncraveTimer;

  @NonNull
  public final ImageView playPauseBtn;

  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  public final ProgressBar webViewProgressBar;

  /**
   * Written only by the subclass setter and null until then, matching the Nullable getter.
   */
  @Bindable
  protected NCraveAd mMAd;

  /**
   * The views arrive in this parameter order, which differs from their slot order in the
   * subclass's bindings array, so each argument must match by type and role.
   */
  protected ActivityNcraveScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, WebView nCraveWebView, TextView ncraveTimer, ImageView playPauseBtn,
      FrameLayout webViewContainer, ProgressBar webViewProgressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.nCraveWebView = nCraveWebView;
    this.ncraveTimer = ncraveTimer;
    this.playPauseBtn = playPauseBtn;
    this.webViewContainer = webViewContainer;
    this.webViewProgressBar = webViewProgressBar;
  }

  public abstract void setMAd(@Nullable NCraveAd mAd);

  @Nullable
  public NCraveAd getMAd() {
    return mMAd;
  }

  @NonNull
  public static ActivityNcraveScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityNcraveScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityNcraveScreenBinding>inflateInternal(inflater, R.layout.activity_ncrave_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNcraveScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityNcraveScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNcraveScreenBinding>inflateInternal(inflater, R.layout.activity_ncrave_screen, null, false, component);
  }

  public static ActivityNcraveScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static ActivityNcraveScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNcraveScreenBinding)bind(component, view, R.layout.activity_ncrave_screen);
  }
}
