/*
 * Maps Android layout resource ids and view tags to the binding classes in the databinding
 * package, so a view inflated from one of the 39 listed layouts can be wrapped in its matching
 * binding object. A caller passes a layout id to getDataBinder, which turns it into a small local
 * number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one string
 * expected for that layout, and then builds the binding. getLayoutId goes the other way, from a
 * tag string back to the layout id, and convertBrIdToString turns a small binding-variable number
 * into its name. All tables are static, filled once in static initializers and only read after
 * that; collectDependencies returns two more mapper instances for the caller to consult as well.
 */
package com.belvavex.views;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvavex.views.databinding.ActivityAccountBindingImpl;
import com.belvavex.views.databinding.ActivityGdprBindingImpl;
import com.belvavex.views.databinding.ActivityGeneralBindingImpl;
import com.belvavex.views.databinding.ActivityHomeBindingImpl;
import com.belvavex.views.databinding.ActivityLoginBindingImpl;
import com.belvavex.views.databinding.ActivityTrafficeWebviewBindingImpl;
import com.belvavex.views.databinding.ActivityUpdateBindingImpl;
import com.belvavex.views.databinding.ActivityWebBindingImpl;
import com.belvavex.views.databinding.AidlLoginViewBindingImpl;
import com.belvavex.views.databinding.AppBarAccountBindingImpl;
import com.belvavex.views.databinding.AppBarHomeBindingImpl;
import com.belvavex.views.databinding.AppBarWebBindingImpl;
import com.belvavex.views.databinding.ContentAccountBindingImpl;
import com.belvavex.views.databinding.ContentHomeBindingImpl;
import com.belvavex.views.databinding.ContentWebBindingImpl;
import com.belvavex.views.databinding.FragmentAccountBindingImpl;
import com.belvavex.views.databinding.FragmentAdsStopperBindingImpl;
import com.belvavex.views.databinding.FragmentEarnedSbBindingImpl;
import com.belvavex.views.databinding.FragmentFeedbackBindingImpl;
import com.belvavex.views.databinding.FragmentFeedbackThanksBindingImpl;
import com.belvavex.views.databinding.FragmentInitialBindingImpl;
import com.belvavex.views.databinding.FragmentInviteFriendBindingImpl;
import com.belvavex.views.databinding.FragmentLimitReachedBindingImpl;
import com.belvavex.views.databinding.FragmentLoginBindingImpl;
import com.belvavex.views.databinding.FragmentNoAdsBindingImpl;
import com.belvavex.views.databinding.FragmentSettingsBindingImpl;
import com.belvavex.views.databinding.FragmentSignUpBindingImpl;
import com.belvavex.views.databinding.LayoutSbBindingImpl;
import com.belvavex.views.databinding.LayoutTimerWheelBindingImpl;
import com.belvavex.views.databinding.LayoutTimerWheelSmallBindingImpl;
import com.belvavex.views.databinding.NavigationHeaderBindingImpl;
import com.belvavex.views.databinding.NavigationViewBindingImpl;
import com.belvavex.views.databinding.SwagbucksListItemBindingImpl;
import com.belvavex.views.databinding.UrbanAlertDialogLayoutBindingImpl;
import com.belvavex.views.databinding.ViewCompletedGoalsHeaderBindingImpl;
import com.belvavex.views.databinding.ViewGoalHeaderSecondBindingImpl;
import com.belvavex.views.databinding.ViewLightBlackProgressBindingImpl;
import com.belvavex.views.databinding.ViewListItemBindingImpl;
import com.belvavex.views.databinding.ViewToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper that keeps no instance state, so every instance gives
 * the same answers and instances can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers 1 to 39 name each supported layout inside this class. They are dense, start
   * at 1 and must stay above 0, because getDataBinder treats a 0 from the lookup as "layout not
   * handled here".
   */
  private static final int LAYOUT_ACTIVITYACCOUNT = 1;

  private static final int LAYOUT_ACTIVITYGDPR = 2;

  private static final int LAYOUT_ACTIVITYGENERAL = 3;

  private static final int LAYOUT_ACTIVITYHOME = 4;

  private static final int LAYOUT_ACTIVITYLOGIN = 5;

  private static final int LAYOUT_ACTIVITYTRAFFICEWEBVIEW = 6;

  private static final int LAYOUT_ACTIVITYUPDATE = 7;

  private static final int LAYOUT_ACTIVITYWEB = 8;

  private static final int LAYOUT_AIDLLOGINVIEW = 9;

  private static final int LAYOUT_APPBARACCOUNT = 10;

  private static final int LAYOUT_APPBARHOME = 11;

  private static final int LAYOUT_APPBARWEB = 12;

  private static final int LAYOUT_CONTENTACCOUNT = 13;

  private static final int LAYOUT_CONTENTHOME = 14;

  private static final int LAYOUT_CONTENTWEB = 15;

  private static final int LAYOUT_FRAGMENTACCOUNT = 16;

  private static final int LAYOUT_FRAGMENTADSSTOPPER = 17;

  private static final int LAYOUT_FRAGMENTEARNEDSB = 18;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 19;

  private static final int LAYOUT_FRAGMENTFEEDBACKTHANKS = 20;

  private static final int LAYOUT_FRAGMENTINITIAL = 21;

  private static final int LAYOUT_FRAGMENTINVITEFRIEND = 22;

  private static final int LAYOUT_FRAGMENTLIMITREACHED = 23;

  private static final int LAYOUT_FRAGMENTLOGIN = 24;

  private static final int LAYOUT_FRAGMENTNOADS = 25;

  private static final int LAYOUT_FRAGMENTSETTINGS = 26;

  private static final int LAYOUT_FRAGMENTSIGNUP = 27;

  private static final int LAYOUT_LAYOUTSB = 28;

  private static final int LAYOUT_LAYOUTTIMERWHEEL = 29;

  private static final int LAYOUT_LAYOUTTIMERWHEELSMALL = 30;

  private static final int LAYOUT_NAVIGATIONHEADER = 31;

  private static final int LAYOUT_NAVIGATIONVIEW = 32;

  private static final int LAYOUT_SWAGBUCKSLISTITEM = 33;

  private static final int LAYOUT_URBANALERTDIALOGLAYOUT = 34;

  private static final int LAYOUT_VIEWCOMPLETEDGOALSHEADER = 35;

  private static final int LAYOUT_VIEWGOALHEADERSECOND = 36;

  private static final int LAYOUT_VIEWLIGHTBLACKPROGRESS = 37;

  private static final int LAYOUT_VIEWLISTITEM = 38;

  private static final int LAYOUT_VIEWTOOLBAR = 39;

  /**
   * Maps a real R.layout id to its local number. The initial capacity of 39 matches the number of
   * layouts put below. SparseIntArray.get returns 0 for a missing key, which is why no local
   * number may be 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Each layout needs four matching pieces kept in step: a constant above, an entry here, a case
    // in the single-view getDataBinder, and its tag in InnerLayoutIdLookup. If the entry here is
    // dropped, getDataBinder returns null for that layout even though its case still exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gdpr, LAYOUT_ACTIVITYGDPR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_general, LAYOUT_ACTIVITYGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_traffice_webview, LAYOUT_ACTIVITYTRAFFICEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update, LAYOUT_ACTIVITYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aidl_login_view, LAYOUT_AIDLLOGINVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_account, LAYOUT_APPBARACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_home, LAYOUT_APPBARHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_web, LAYOUT_APPBARWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_account, LAYOUT_CONTENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_home, LAYOUT_CONTENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_web, LAYOUT_CONTENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ads_stopper, LAYOUT_FRAGMENTADSSTOPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earned_sb, LAYOUT_FRAGMENTEARNEDSB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_thanks, LAYOUT_FRAGMENTFEEDBACKTHANKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_initial, LAYOUT_FRAGMENTINITIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_friend, LAYOUT_FRAGMENTINVITEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_limit_reached, LAYOUT_FRAGMENTLIMITREACHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_ads, LAYOUT_FRAGMENTNOADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sb, LAYOUT_LAYOUTSB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_timer_wheel, LAYOUT_LAYOUTTIMERWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_timer_wheel_small, LAYOUT_LAYOUTTIMERWHEELSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_header, LAYOUT_NAVIGATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_view, LAYOUT_NAVIGATIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swagbucks_list_item, LAYOUT_SWAGBUCKSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.urban_alert_dialog_layout, LAYOUT_URBANALERTDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_completed_goals_header, LAYOUT_VIEWCOMPLETEDGOALSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_goal_header_second, LAYOUT_VIEWGOALHEADERSECOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_light_black_progress, LAYOUT_VIEWLIGHTBLACKPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_list_item, LAYOUT_VIEWLISTITEM);
    // This is the last of 39 puts. Each key is a distinct R.layout id, so no later put overwrites
    // an earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
  }

  /**
   * Builds the binding for one root view. It returns null when layoutId is not in the table and
   * throws RuntimeException when the view has no tag. It throws IllegalArgumentException when the
   * tag differs from the single expected string. Otherwise it returns a new binding built from
   * component and view; nothing is cached, so each call creates a fresh binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_login yields 24, while an id that was never put yields the
    // SparseIntArray default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result that is not positive means the layout belongs elsewhere, so the method falls
    // through to the final return null without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so a tagless view passed with an unknown
      // layout id gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported separately from a wrong tag: this is a plain RuntimeException,
        // while a mismatch below is an IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag of the form "layout/<name>_0". The same strings are the
      // keys of InnerLayoutIdLookup, so the two places must change together.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNT: {
          // equals is called on the literal, so a tag that is not a String just fails the
          // comparison and leads to the exception below rather than a ClassCastException.
          if ("layout/activity_account_0".equals(tag)) {
            return new ActivityAccountBindingImpl(component, view);
          }
          // String concatenation calls the received tag's toString, so the message shows which tag
          // the view actually carried, for example one from a different layout.
          throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGDPR: {
          if ("layout/activity_gdpr_0".equals(tag)) {
            return new ActivityGdprBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gdpr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENERAL: {
          if ("layout/activity_general_0".equals(tag)) {
            return new ActivityGeneralBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_general is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAFFICEWEBVIEW: {
          if ("layout/activity_traffice_webview_0".equals(tag)) {
            return new ActivityTrafficeWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_traffice_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATE: {
          if ("layout/activity_update_0".equals(tag)) {
            return new ActivityUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_AIDLLOGINVIEW: {
          if ("layout/aidl_login_view_0".equals(tag)) {
            return new AidlLoginViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for aidl_login_view is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARACCOUNT: {
          if ("layout/app_bar_account_0".equals(tag)) {
            return new AppBarAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_account is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARHOME: {
          if ("layout/app_bar_home_0".equals(tag)) {
            return new AppBarHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_home is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARWEB: {
          if ("layout/app_bar_web_0".equals(tag)) {
            return new AppBarWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_web is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTACCOUNT: {
          if ("layout/content_account_0".equals(tag)) {
            return new ContentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_account is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTHOME: {
          if ("layout/content_home_0".equals(tag)) {
            return new ContentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_home is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTWEB: {
          if ("layout/content_web_0".equals(tag)) {
            return new ContentWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADSSTOPPER: {
          if ("layout/fragment_ads_stopper_0".equals(tag)) {
            return new FragmentAdsStopperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ads_stopper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARNEDSB: {
          if ("layout/fragment_earned_sb_0".equals(tag)) {
            return new FragmentEarnedSbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_earned_sb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKTHANKS: {
          if ("layout/fragment_feedback_thanks_0".equals(tag)) {
            return new FragmentFeedbackThanksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_thanks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINITIAL: {
          if ("layout/fragment_initial_0".equals(tag)) {
            return new FragmentInitialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_initial is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITEFRIEND: {
          if ("layout/fragment_invite_friend_0".equals(tag)) {
            return new FragmentInviteFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIMITREACHED: {
          if ("layout/fragment_limit_reached_0".equals(tag)) {
            return new FragmentLimitReachedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_limit_reached is invalid. Received: " + tag);
        }
        // Worked example: layoutId R.layout.fragment_login gives local number 24 and lands here. A
        // view tagged "layout/fragment_login_0" gets a FragmentLoginBindingImpl, and any other
        // non-null tag throws with "The tag for fragment_login is invalid".
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOADS: {
          if ("layout/fragment_no_ads_0".equals(tag)) {
            return new FragmentNoAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_no_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new FragmentSignUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSB: {
          if ("layout/layout_sb_0".equals(tag)) {
            return new LayoutSbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sb is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMERWHEEL: {
          if ("layout/layout_timer_wheel_0".equals(tag)) {
            return new LayoutTimerWheelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_timer_wheel is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTIMERWHEELSMALL: {
          if ("layout/layout_timer_wheel_small_0".equals(tag)) {
            return new LayoutTimerWheelSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_timer_wheel_small is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONHEADER: {
          if ("layout/navigation_header_0".equals(tag)) {
            return new NavigationHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_header is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVIGATIONVIEW: {
          if ("layout/navigation_view_0".equals(tag)) {
            return new NavigationViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for navigation_view is invalid. Received: " + tag);
        }
        case  LAYOUT_SWAGBUCKSLISTITEM: {
          if ("layout/swagbucks_list_item_0".equals(tag)) {
            return new SwagbucksListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for swagbucks_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_URBANALERTDIALOGLAYOUT: {
          if ("layout/urban_alert_dialog_layout_0".equals(tag)) {
            return new UrbanAlertDialogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for urban_alert_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMPLETEDGOALSHEADER: {
          if ("layout/view_completed_goals_header_0".equals(tag)) {
            return new ViewCompletedGoalsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_completed_goals_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGOALHEADERSECOND: {
          if ("layout/view_goal_header_second_0".equals(tag)) {
            return new ViewGoalHeaderSecondBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_goal_header_second is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLIGHTBLACKPROGRESS: {
          if ("layout/view_light_black_progress_0".equals(tag)) {
            return new ViewLightBlackProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_light_black_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLISTITEM: {
          if ("layout/view_list_item_0".equals(tag)) {
            return new ViewListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_list_item is invalid. Received: " + tag);
        }
        // This last case handles local number 39, the highest. The switch has no default, so a
        // number in the table without a case would leave the switch and return null; every value
        // from 1 to 39 currently has its case.
        case  LAYOUT_VIEWTOOLBAR: {
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ViewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from INTERNAL_LAYOUT_ID_LOOKUP, because every case either
    // returns or throws.
    return null;
  }

  /**
   * Variant for layouts whose content is several root views. A null or empty array yields null.
   * Otherwise, for a known layout, it requires the first view to carry a tag. No layout here has a
   * case in this method, so whenever it does not throw it returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot fail on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view method; an unknown id yields 0 and skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is inspected; the other entries of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including a known layout whose first view has a
    // tag.
    return null;
  }

  /**
   * Reverse mapping from a view tag to its R.layout id, returning 0 for null or for an unknown
   * tag. Example: "layout/view_toolbar_0" gives R.layout.view_toolbar, while
   * "layout/view_toolbar_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map is consulted, so a null tag returns 0 at once.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so a missing key gives null. The next line turns that null
    // into 0, so auto-unboxing never throws a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding-variable number, 0 to 7 here. Any other number
   * returns null, the default of SparseArray.get, and that null goes straight back to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call holding two mapper instances: the androidx base adapters
   * mapper first and a mapper from another package second, in the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.teltelin.adsdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table behind convertBrIdToString. As a nested static class, its initializer runs on
   * first access to sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 8 matches the eight numbers put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Numbers run from 0 to 7, with "_all" at 0 and the remaining names in alphabetical order. A
      // number passed to convertBrIdToString must be one of these or the result is null.
      sKeys.put(0, "_all");
      sKeys.put(1, "dailymeter");
      sKeys.put(2, "list");
      sKeys.put(3, "loader");
      sKeys.put(4, "mAd");
      sKeys.put(5, "name");
      sKeys.put(6, "swagbucksapps");
      sKeys.put(7, "user");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId; like InnerBrLookup, it is loaded only on
   * its first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are exactly the tags that the cases of the single-view getDataBinder accept. Values are
     * the R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP, so a tag can become an id here
     * and that id can become a local number there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(39);

    static {
      // Each tag ends in "_0" and must match the view's tag character for character, because both
      // this map lookup and the equals check in getDataBinder are exact and case-sensitive.
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_gdpr_0", R.layout.activity_gdpr);
      sKeys.put("layout/activity_general_0", R.layout.activity_general);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_traffice_webview_0", R.layout.activity_traffice_webview);
      sKeys.put("layout/activity_update_0", R.layout.activity_update);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/aidl_login_view_0", R.layout.aidl_login_view);
      sKeys.put("layout/app_bar_account_0", R.layout.app_bar_account);
      sKeys.put("layout/app_bar_home_0", R.layout.app_bar_home);
      sKeys.put("layout/app_bar_web_0", R.layout.app_bar_web);
      sKeys.put("layout/content_account_0", R.layout.content_account);
      sKeys.put("layout/content_home_0", R.layout.content_home);
      sKeys.put("layout/content_web_0", R.layout.content_web);
      sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
      sKeys.put("layout/fragment_ads_stopper_0", R.layout.fragment_ads_stopper);
      sKeys.put("layout/fragment_earned_sb_0", R.layout.fragment_earned_sb);
      sKeys.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
      sKeys.put("layout/fragment_feedback_thanks_0", R.layout.fragment_feedback_thanks);
      sKeys.put("layout/fragment_initial_0", R.layout.fragment_initial);
      sKeys.put("layout/fragment_invite_friend_0", R.layout.fragment_invite_friend);
      sKeys.put("layout/fragment_limit_reached_0", R.layout.fragment_limit_reached);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_no_ads_0", R.layout.fragment_no_ads);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/layout_sb_0", R.layout.layout_sb);
      sKeys.put("layout/layout_timer_wheel_0", R.layout.layout_timer_wheel);
      sKeys.put("layout/layout_timer_wheel_small_0", R.layout.layout_timer_wheel_small);
      sKeys.put("layout/navigation_header_0", R.layout.navigation_header);
      sKeys.put("layout/navigation_view_0", R.layout.navigation_view);
      sKeys.put("layout/swagbucks_list_item_0", R.layout.swagbucks_list_item);
      sKeys.put("layout/urban_alert_dialog_layout_0", R.layout.urban_alert_dialog_layout);
      sKeys.put("layout/view_completed_goals_header_0", R.layout.view_completed_goals_header);
      sKeys.put("layout/view_goal_header_second_0", R.layout.view_goal_header_second);
      sKeys.put("layout/view_light_black_progress_0", R.layout.view_light_black_progress);
      sKeys.put("layout/view_list_item_0", R.layout.view_list_item);
      // This is the last of 39 entries. A layout added elsewhere but left out here makes
      // getLayoutId return 0 for its tag while getDataBinder still accepts that tag.
      sKeys.put("layout/view_toolbar_0", R.layout.view_toolbar);
    }
  }
}
