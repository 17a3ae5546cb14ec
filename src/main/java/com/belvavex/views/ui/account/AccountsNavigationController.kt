/*
 * Performs each account-screen action for one MyAccount activity. It either swaps fragments in
 * that activity's container through its fragment manager, or launches InAppWebView with a URL and
 * a localized title. The main account fragment replaces the container without a back-stack entry,
 * so it is the root on which MyAccount's back handling finishes the activity. Settings and
 * invite-friends are pushed with back-stack entries that a back press pops. Login opens the login
 * screen and ends the account activity.
 */
package com.belvavex.views.ui.account

import com.belvavex.views.R
import com.belvavex.views.config.ApmConstants
import com.belvavex.views.config.FlavourConstant
import com.belvavex.views.ui.account.inappweb.InAppWebView
import com.belvavex.views.ui.account.invite.InviteFriendsFragment
import com.belvavex.views.ui.account.settings.SettingsFragment
import com.belvavex.views.ui.login.LoginActivity

class AccountsNavigationController(private val mMyAccount: MyAccount) {
    private val container = R.id.container
    /**
     * Read once at construction from the activity passed in, so the controller must not outlive
     * that activity.
     */
    private val fragmentManager = mMyAccount.supportFragmentManager

    /**
     * No back-stack entry, so this fragment is the bottom of the account stack.
     */
    fun navigateToMainAccount() {
        var fragment = MyAccountFragment.create()
        fragmentManager
            .beginTransaction()
            .replace(container, fragment)
            .commitAllowingStateLoss()
    }

    /**
     * The entry is named after SettingsFragment.TAG. The order of addToBackStack and replace
     * inside one transaction does not change the result.
     */
    fun navigateToSettings() {
        var fragment = SettingsFragment.create()
        fragmentManager
            .beginTransaction()
            .addToBackStack(SettingsFragment.TAG)
            .replace(container, fragment)
            .commitAllowingStateLoss()
    }

    fun navigateToRewards() {
        // The build flavour flag decides which title the rewards page gets.
        var title = if (FlavourConstant.IS_MY_POINT)
            mMyAccount.getString(R.string.lbl_redeem_points)
        else
            mMyAccount.getString(R.string.lbl_redeem_sb)

        // The boolean passed to InAppWebView is true for terms and privacy and false for the other
        // pages.
        InAppWebView.start(mMyAccount, false, ApmConstants.REWARDS_NEW_URL, title)
    }


    fun navigateToLedger() {

        InAppWebView.start(
            mMyAccount,
            false,
            ApmConstants.LEDGER_NEW_URL,
            mMyAccount.getString(R.string.lbl_recent_activities)
        )
    }

    fun navigateToReferFriend() {
        var fragment = InviteFriendsFragment.create()
        fragmentManager
            .beginTransaction()
            .replace(container, fragment)
            .addToBackStack(InviteFriendsFragment.TAG)
            .commitAllowingStateLoss()
    }

    fun navigateToTerms() {
        InAppWebView.start(
            mMyAccount,
            true,
            "https://www.provider.example/terms-of-use/",
            mMyAccount.getString(R.string.title_terms_of_user)
        )
    }


    fun navigateToPrivacyPolicy() {
        InAppWebView.start(
            mMyAccount,
            true,
            "https://www.provider.example/privacy-policy/",
            mMyAccount.getString(R.string.lbl_privacy_policy)
        )
    }

    fun navigateToHelp() {
        InAppWebView.start(
            mMyAccount,
            false,
            ApmConstants.HELP_URL,
            mMyAccount.getString(R.string.lbl_help_center)
        )
    }

    fun navigateToCollectionInfo() {
        InAppWebView.start(
            mMyAccount,
            false,
            "https://www.provider.example/collection-notice/",
            mMyAccount.getString(R.string.notice_of_collection_of_info)
        )
    }

    fun navigateToDoNotSell() {
        InAppWebView.start(
            mMyAccount,
            false,
            "https://www.provider.example/do-not-sell/",
            mMyAccount.getString(R.string.do_not_sell_my_info)
        )
    }

    fun navigateToFinancialIncentives() {
        InAppWebView.start(
            mMyAccount,
            false,
            "https://www.provider.example/financial-incentives-notice/",
            mMyAccount.getString(R.string.lbl_notice_of_financial_incentives)
        )
    }

    fun navigateToAccessibilityPolicy() {
        InAppWebView.start(
            mMyAccount,
            false,
            "https://www.provider.example/accessibility-policy/",
            mMyAccount.getString(R.string.lbl_accessibility_policy)
        )
    }

    /**
     * Finishing after opening login keeps back from login from returning to the account screen.
     */
    fun navigateToLogin() {
        LoginActivity.open(mMyAccount)
        mMyAccount.finish()
    }
}
