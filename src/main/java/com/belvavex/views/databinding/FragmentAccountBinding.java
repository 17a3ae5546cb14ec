/*
 * Keeps seventeen views of the account screen, handed in by a subclass, plus a bindable user
 * field. The constructor stores each view in a final field after passing the binding component,
 * root and local field count to ViewDataBinding; its parameters run in name order, not layout
 * order. The user is written only through the abstract setUser, which subclasses implement, and
 * read back through getUser.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belvavex.views.model.response.User;

/**
 * Base binding for fragment_account: the profile header and the account menu entries.
 * MyAccountFragment fills the name, balance and picture itself, so the user variable is only
 * stored and no expression reads it.
 */
public abstract class FragmentAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView accessibilityTv;

  @NonNull
  public final TextView accountLogoutButton;

  @NonNull
  public final TextView accountSwagName;

  @NonNull
  public final TextView accountSwagSb;

  @NonNull
  public final ImageView accountUserIv;

  @NonNull
  public final LinearLayout accountUserLyt;

  @NonNull
  public final TextView collectionTv;

  @NonNull
  public final TextView doNotSellTv;

  @NonNull
  public final TextView help;

  @NonNull
  public final TextView incentivesTv;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView recentActivities;

  @NonNull
  public final TextView redeem;

  @NonNull
  public final TextView referFriend;

  /**
   * Typed as a plain View rather than a TextView, so only View methods apply to it.
   */
  @NonNull
  public final View referfriendLine;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView tvSetting;

  /**
   * Marked as a bindable property; it is null until something sets it.
   */
  @Bindable
  protected User mUser;

  protected FragmentAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accessibilityTv, TextView accountLogoutButton, TextView accountSwagName,
      TextView accountSwagSb, ImageView accountUserIv, LinearLayout accountUserLyt,
      TextView collectionTv, TextView doNotSellTv, TextView help, TextView incentivesTv,
      TextView privacyPolicy, TextView recentActivities, TextView redeem, TextView referFriend,
      View referfriendLine, TextView terms, TextView tvSetting) {
    // The base class is built first; each field below is then assigned once and, being final,
    // never changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.accessibilityTv = accessibilityTv;
    this.accountLogoutButton = accountLogoutButton;
    this.accountSwagName = accountSwagName;
    this.accountSwagSb = accountSwagSb;
    this.accountUserIv = accountUserIv;
    this.accountUserLyt = accountUserLyt;
    this.collectionTv = collectionTv;
    this.doNotSellTv = doNotSellTv;
    this.help = help;
    this.incentivesTv = incentivesTv;
    this.privacyPolicy = privacyPolicy;
    this.recentActivities = recentActivities;
    this.redeem = redeem;
    this.referFriend = referFriend;
    this.referfriendLine = referfriendLine;
    this.terms = terms;
    this.tvSetting = tvSetting;
  }

  /**
   * Subclasses decide what setting the user triggers besides storing it.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    // Returns whatever was last stored, or null if nothing was.
    return mUser;
  }
}
