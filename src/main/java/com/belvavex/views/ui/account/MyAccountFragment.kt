/*
 * Shows the account screen: the user's name, avatar and balance, rows that lead to web-backed
 * screens or settings, and a logout button. View setup wires the click listeners, swaps labels and
 * hides the refer-a-friend row for the IS_MY_POINT flavour, subscribes to three view-model
 * streams, paints any cached UserSession user and then requests a fresh profile. Logout is a
 * chain. The confirmed dialog calls initiateLogout on the host activity. The logout stream's
 * SUCCESS requests the advertiser ID, and that stream's SUCCESS opens LoginActivity with the
 * returned email. Progress and error dialogs go through the host activity, which is cast to
 * BaseActivity throughout.
 */
package com.belvavex.views.ui.account

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.belvavex.views.R
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.base.BaseFragment
import com.belvavex.views.base.loadImage
import com.belvavex.views.config.FlavourConstant
import com.belvavex.views.databinding.FragmentAccountBinding
import com.belvavex.views.model.UserSession
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.response.AdvertiserID
import com.belvavex.views.model.response.GeneralResponse
import com.belvavex.views.model.response.User
import com.belvavex.views.ui.account.inappweb.InAppWebConstants
import com.belvavex.views.ui.common.Dialogs
import com.belvavex.views.ui.login.LoginActivity
import com.belvavex.views.utils.ConnectionUtils
import com.belvavex.views.viewmodel.MyAccountViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyAccountFragment : BaseFragment(), View.OnClickListener {
    //region variables
    private var mBinding: FragmentAccountBinding? = null
    private val mMyAccountViewModel: MyAccountViewModel by viewModel()

    /**
     * Koin injects this on first access, passing the hosting activity cast to MyAccount as the
     * parameter, so navigating from a fragment hosted by any other activity fails at that cast.
     */
    val mNavigationController: AccountsNavigationController by inject { parametersOf(activity as MyAccount) }

    //endregion
    override fun getLayoutId(): Int {
        return R.layout.fragment_account
    }

    companion object {
        /**
         * The tag is the fully qualified class name, which keeps it distinct from fragments with
         * the same simple name in other packages.
         */
        val TAG: String = MyAccountFragment::class.java.name
        fun create(): MyAccountFragment {
            return MyAccountFragment()
        }
    }

    //region view methods
    override fun onViewsInitialized(binding: ViewDataBinding, view: View) {
        // Later methods use mBinding!!, so they assume this assignment has already run.
        mBinding = binding as FragmentAccountBinding
        //changes toolbar title
        if (mListener != null && mListener!!.toolbar != null) {
            mListener!!.toolbar!!.setTitle(R.string.lbl_account)
        }
        if (mBinding != null) {
            //set on click listeners
            mBinding!!.accountLogoutButton.setOnClickListener(this)
            mBinding!!.accountUserLyt.setOnClickListener(this)
            mBinding!!.recentActivities.setOnClickListener(this)
            mBinding!!.redeem.setOnClickListener(this)
            mBinding!!.referFriend.setOnClickListener(this)
            mBinding!!.terms.setOnClickListener(this)
            mBinding!!.privacyPolicy.setOnClickListener(this)
            mBinding!!.collectionTv.setOnClickListener(this)
            mBinding!!.doNotSellTv.setOnClickListener(this)
            mBinding!!.incentivesTv.setOnClickListener(this)
            mBinding!!.accessibilityTv.setOnClickListener(this)
            mBinding!!.help.setOnClickListener(this)
            mBinding!!.tvSetting.setOnClickListener(this)
            if (FlavourConstant.IS_MY_POINT) {
                mBinding!!.referFriend.visibility = View.GONE
                mBinding!!.referfriendLine.visibility = View.GONE
                mBinding!!.redeem.setText(R.string.lbl_redeem_points)
            } else {
                mBinding!!.referFriend.visibility = View.VISIBLE
                mBinding!!.referfriendLine.visibility = View.VISIBLE
                mBinding!!.redeem.setText(R.string.lbl_redeem_sb)
            }
        }
        // Observers are attached before the profile request is fired. The cached session user
        // fills the screen first and is overwritten only when the fresh profile arrives with
        // SUCCESS.
        obViewModel()
        setDataFromPreference()
        mMyAccountViewModel.executeUserProfileRequest()
    }

    private fun obViewModel() {
        // Each stream is routed to its handler through the lazily built observers declared at the
        // bottom of the class.
        mMyAccountViewModel.userProfile.observe(this, userProfileObserver)
        mMyAccountViewModel.getUserLogOut().observe(this, userLogOutObserver)
        mMyAccountViewModel.getAdvertiser().observe(this, advertiserObserver)
    }

    private fun setDataFromPreference() {
        val user = UserSession.user
        // With no cached user the header keeps its layout defaults until the profile request
        // succeeds.
        if (user != null) {
            mBinding!!.user = user
            loadUserOnUi(user)
        }
    }

    internal fun handleUserProfile(userResource: ApiResponse<User>?) {
        // Only SUCCESS updates the screen. LOADING and ERROR leave the cached values in place. A
        // null resource, or SUCCESS with null data, throws.
        when (userResource!!.status) {
            ApiResponse.Status.SUCCESS -> loadUserOnUi(userResource.data!!)
            else -> {}
        }
    }

    private fun loadUserOnUi(user: User) {
        // The name is replaced only when it has visible characters. For example, "  " trims to
        // empty, so the previous text stays. A null userName throws here.
        if (!user.userName!!.trim().isBlank()) {
            mBinding!!.accountSwagName.text = user.userName
        }
        if (user.profile != null) {
            mBinding!!.accountUserIv.loadImage(context!!, user.profile!!)
        } else {
            // With no profile image, the placeholder avatar is tinted with colorPrimary instead.
            mBinding!!.accountUserIv.setColorFilter(ContextCompat.getColor(context!!, R.color.colorPrimary))
        }
        // Both flavours format the same swagbucks value and differ only in the label string used.
        if (FlavourConstant.IS_MY_POINT) {
            mBinding!!.accountSwagSb.text = String.format(getString(R.string.lbl_formatted_points), user.swagbucks)
        } else {
            mBinding!!.accountSwagSb.text = String.format(getString(R.string.lbl_formatted_sb), user.swagbucks)
        }
    }

    internal fun handleUserLogout(generalResponseResource: ApiResponse<GeneralResponse?>?) {
        // LOADING shows the signing-out progress. SUCCESS hides it and moves on to the
        // advertiser-ID request. ERROR hides it and shows the simple dialog.
        when (generalResponseResource!!.status) {
            ApiResponse.Status.SUCCESS -> {
                (context as BaseActivity).hideProgress()
                // This starts the second step of logout. Its outcome arrives in
                // handleAdvertiserResponse.
                mMyAccountViewModel.executeAdvertiserID()
            }
            ApiResponse.Status.ERROR -> {
                (context as BaseActivity).hideProgress()
                (context as BaseActivity).showSimpleDialog()
            }
            ApiResponse.Status.LOADING -> (context as BaseActivity).showProgress(getString(R.string.progress_signing_out))
        }
    }

    internal fun handleAdvertiserResponse(getAdvertiserResponse: ApiResponse<AdvertiserID?>?) {
        when (getAdvertiserResponse!!.status) {
            ApiResponse.Status.ERROR -> {
                (context as BaseActivity).hideProgress()
                (context as BaseActivity).showSimpleDialog()
            }
            ApiResponse.Status.SUCCESS -> {
                (context as BaseActivity).hideProgress()
                // The email is null when the response carries no data, and it is passed to
                // LoginActivity as is.
                val emailId = getAdvertiserResponse.data?.emailaddress
                LoginActivity.open(requireContext(), emailId)
            }
            ApiResponse.Status.LOADING -> (context as BaseActivity).showProgress()
        }
    }
    //endregion
    //region on item click

    override fun onClick(view: View) {
        // Web-backed rows go through open(), which checks connectivity first. The settings row
        // navigates directly without that check. Logout asks for confirmation before doing
        // anything.
        when (view.id) {
            R.id.recent_activities -> {
                open(InAppWebConstants.SCREEN_LEDGER)
            }
            R.id.redeem -> {
                open(InAppWebConstants.SCREEN_REWARDS)
            }
            R.id.refer_friend -> {
                open(InAppWebConstants.SCREEN_REFER)
            }
            R.id.terms -> {
                open(InAppWebConstants.SCREEN_TERMS)
            }
            R.id.privacy_policy -> {
                open(InAppWebConstants.SCREEN_PRIVACY_POLICY)
            }
            R.id.account_logout_button -> {
                Dialogs.ask(activity, getString(R.string.msg_ask_logout), object : Dialogs.OnUserCallback {
                    override fun ok() {
                        // Connectivity is checked at the moment of confirmation. When offline, the
                        // simple dialog is shown and logout is not started.
                        if (ConnectionUtils.isNetWorkAvailable(activity!!.applicationContext)) {
                            (context as BaseActivity).showProgress(getString(R.string.progress_signing_out))
                            (context as BaseActivity).initiateLogout()
                        } else {
                            (context as BaseActivity).showSimpleDialog()
                        }
                    }

                    // Cancelling closes the dialog without further action.
                    override fun cancel() {
                    }
                })
            }
            R.id.collectionTv -> {
                open(InAppWebConstants.SCREEN_COLLECTION)
            }
            R.id.do_not_sellTv -> {
                open(InAppWebConstants.SCREEN_DO_NOT_SELL)
            }
            R.id.incentivesTv -> {
                open(InAppWebConstants.SCREEN_NOTICE)
            }
            R.id.accessibilityTv -> {
                open(InAppWebConstants.SCREEN_ACCESSIBILITY)
            }
            R.id.help -> {
                open(InAppWebConstants.SCREEN_HELP_CENTER)
            }
            R.id.tv_setting->{
                mNavigationController.navigateToSettings()
            }
        }
    }

    private fun open(id: String) {
        // The network check runs before any screen is chosen, so every destination reached through
        // this method shares one offline dialog.
        if (!ConnectionUtils.isNetWorkAvailable(context!!)) {
            (context as BaseActivity).showSimpleDialog()
            return
        }
        // Each screen constant maps to one navigation-controller call. An id that matches no
        // branch does nothing.
        when (id) {
            InAppWebConstants.SCREEN_LEDGER -> {
                mNavigationController.navigateToLedger()
            }
            InAppWebConstants.SCREEN_REWARDS -> {
                mNavigationController.navigateToRewards()
            }
            InAppWebConstants.SCREEN_REFER -> {
                mNavigationController.navigateToReferFriend()
            }
            InAppWebConstants.SCREEN_TERMS -> {
                mNavigationController.navigateToTerms()
            }
            InAppWebConstants.SCREEN_PRIVACY_POLICY -> {
                mNavigationController.navigateToPrivacyPolicy()
            }
            InAppWebConstants.SCREEN_COLLECTION -> {
                mNavigationController.navigateToCollectionInfo()
            }
            InAppWebConstants.SCREEN_DO_NOT_SELL -> {
                mNavigationController.navigateToDoNotSell()
            }
            InAppWebConstants.SCREEN_NOTICE -> {
                mNavigationController.navigateToFinancialIncentives()
            }
            InAppWebConstants.SCREEN_ACCESSIBILITY -> {
                mNavigationController.navigateToAccessibilityPolicy()
            }
            InAppWebConstants.SCREEN_HELP_CENTER -> {
                mNavigationController.navigateToHelp()
            }
            LoginActivity.TAG -> {
                mNavigationController.navigateToLogin()
            }

        }
    }
    //endregion

    //region livedata observers
    private val userProfileObserver: Observer<ApiResponse<User>> by lazy {
        // The lazy delegate builds each observer once, so every call to obViewModel attaches the
        // same instance, and each observer simply forwards to its handler.
        Observer<ApiResponse<User>> { userResource: ApiResponse<User> -> handleUserProfile(userResource) }
    }

    private val userLogOutObserver: Observer<ApiResponse<GeneralResponse?>> by lazy {
        Observer<ApiResponse<GeneralResponse?>> { generalResponseResource: ApiResponse<GeneralResponse?> -> handleUserLogout(generalResponseResource) }
    }

    private val advertiserObserver: Observer<ApiResponse<AdvertiserID?>> by lazy {
        Observer<ApiResponse<AdvertiserID?>> { getAdvertiserResponseResource: ApiResponse<AdvertiserID?> -> handleAdvertiserResponse(getAdvertiserResponseResource) }
    }
    //endregion
}
