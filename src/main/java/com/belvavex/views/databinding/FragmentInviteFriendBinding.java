/*
 * Abstract binding that stores a Button and a TextView from the layout as public final fields; a
 * subclass resolves both views and passes them to the constructor, which only assigns them.
 */
package com.belvavex.views.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for fragment_invite_friend: the invite text and the share button.
 */
public abstract class FragmentInviteFriendBinding extends ViewDataBinding {
  @NonNull
  public final Button inviteShareBtn;

  @NonNull
  public final TextView inviteTextTv;

  protected FragmentInviteFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button inviteShareBtn, TextView inviteTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inviteShareBtn = inviteShareBtn;
    this.inviteTextTv = inviteTextTv;
  }
}
