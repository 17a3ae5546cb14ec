/*
 * Decides where the app goes at launch by chaining view-model requests: global settings first,
 * then user status or advertiser ID, then the user profile. In onCreate, a lazy observer is
 * registered on each request's LiveData. Each observer's handler either starts the next request or
 * opens the next screen (update, GDPR, Home or Login). The splash finishes when it goes to update,
 * GDPR or Home, or after an error dialog. Alongside this, onStart binds a remote user service and
 * onStop unbinds it; only the advertiser handler reads the binder it yields.
 */
package com.belvavex.views.ui.splash

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.teltelin.swagbucksmobile.IUserInterface
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.model.local.preference.ApiPreference
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.response.AdvertiserID
import com.belvavex.views.model.response.Global
import com.belvavex.views.model.response.GlobalSettingsResponse
import com.belvavex.views.model.response.User
import com.belvavex.views.ui.gdpr.GDPRActivity
import com.belvavex.views.ui.home.Home
import com.belvavex.views.ui.login.LoginActivity
import com.belvavex.views.ui.update.UpdateActivity
import com.belvavex.views.utils.DeviceUtils
import com.belvavex.views.viewmodel.SplashViewModel
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : BaseActivity() {

    private val TAG = SplashActivity::class.java.simpleName

    /**
     * Set and cleared only by the connection callbacks, so it stays null until the service
     * connects and may still be null when the advertiser result arrives.
     */
    private var iUserInterface: IUserInterface? = null
    private var mRemoteServiceConnection: ServiceConnection? = null
    /**
     * Holds bindService's result; onStop unbinds only when this is true.
     */
    private var mRemoteServiceBound = false
    private val mViewModel by viewModel<SplashViewModel>()

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onViewsInitialized(binding: ViewDataBinding, savedInstanceState: Bundle?) {

    }

    private fun handleGlobalSettingsResponse(globalSettingsResponse: ApiResponse<GlobalSettingsResponse>?) {

        // LOADING and null statuses fall to the empty else, so the splash stays up until SUCCESS or
        // ERROR arrives.
        when (globalSettingsResponse?.status) {

            ApiResponse.Status.SUCCESS -> {
                // Example: an xxappupdate of "0" continues; "3" opens UpdateActivity with 3 and
                // ends the splash. When up to date, a stored token leads to the user status check,
                // and no token goes straight to the advertiser request.
                if (!isAppUpToDate(globalSettingsResponse.data!!.message!!)) {
                    UpdateActivity.open(this, globalSettingsResponse.data!!.message?.xxappupdate!!.toInt())
                    finish()
                } else if (mViewModel.isTokenAvailable()) {
                    mViewModel.executeUserStatusRequest()
                } else {
                    mViewModel.executeAdvertiserRequest()
                }
            }

            ApiResponse.Status.ERROR -> {
                // The dialog's callback closes the splash, so a failed settings call ends the
                // launch.
                showWarnDialog { finish() }
            }
            else -> {}
        }
    }

    // A flag of "0" means the installed version needs no update
    private fun isAppUpToDate(message: Global): Boolean {
        return message.xxappupdate.equals("0", ignoreCase = true)
    }

    private fun handleUserStatusResponse(userStatusResponse: ApiResponse<User>?) {
        when (userStatusResponse?.status) {

            ApiResponse.Status.SUCCESS -> {
                // A session counts only if the server reports logged in and returns a non-empty
                // member ID; otherwise the flow falls back to the advertiser request, as a
                // tokenless start does.
                if (userStatusResponse.data!!.loggedIn && !(TextUtils.isEmpty(userStatusResponse.data!!.memberId))) {
                    mViewModel.executeUserProfileRequest()
                } else {
                    mViewModel.executeAdvertiserRequest()
                }
            }

            ApiResponse.Status.ERROR -> {
                showWarnDialog { finish() }
            }

            else -> {

            }
        }
    }

    private fun handleUserProfileFetched(userResource: ApiResponse<User>?) {
        // Only LOADING is skipped here; SUCCESS and ERROR both go on and are routed by whatever
        // data came back.
        when (userResource?.status) {
            ApiResponse.Status.LOADING -> {
                return
            }
            else -> {}
        }

        userResource!!.data?.let {
            // A null or empty member ID sends the user to Login. With a member ID, the GDPR screen
            // is chosen only when both GDPR flags are true, otherwise Home.
            if (it.memberId != null && !(it.memberId == "")) {
                if (it.isGdprMember && it.needsGdprConsent) {
                    GDPRActivity.open(this)
                    finish()
                } else {
                    Home.open(this)
                    finish()
                }
            } else {
                LoginActivity.open(this)
            }
        } ?: let {
            // A response with no data also lands on Login.
            LoginActivity.open(this)
        }
    }

    private fun handleAdvertiserResponse(advertiserResponse: ApiResponse<AdvertiserID>?) {
        when (advertiserResponse?.status) {
            ApiResponse.Status.SUCCESS -> {
                // With no session of its own, the app saves the companion app's signed-in member
                // (if any) for Login to offer "continue as".
                iUserInterface?.takeIf { !it.userName.isNullOrEmpty() }?.let {
                    // Saving happens only if the binder connected before this result arrived;
                    // otherwise nothing from the remote service is stored.
                    get<ApiPreference>().run { prefSaveAidlUser(it.userName); prefSaveToken(it.token); prefSaveMemberId(it.memberId) }
                }
                // The advertiser response's email address is handed to Login.
                LoginActivity.open(this, advertiserResponse.data!!.emailaddress)
            }

            ApiResponse.Status.ERROR -> {
                showWarnDialog { finish() }
            }

            else -> {

            }
        }
    }

    /**
     * Lazy, so each observer is built once and that same instance is registered in onCreate.
     */
    private val globalSettingObserver: Observer<ApiResponse<GlobalSettingsResponse>> by lazy {
        Observer<ApiResponse<GlobalSettingsResponse>> { globalSettingsResponse ->
            handleGlobalSettingsResponse(
                globalSettingsResponse
            )
        }
    }

    private val userStatusObserver: Observer<ApiResponse<User>> by lazy {
        Observer<ApiResponse<User>> { userStatusResponse ->
            handleUserStatusResponse(
                userStatusResponse
            )
        }
    }

    private val advertiserIDResourceObserver: Observer<ApiResponse<AdvertiserID>> by lazy {
        Observer<ApiResponse<AdvertiserID>> { advertiserResponse ->
            handleAdvertiserResponse(
                advertiserResponse
            )
        }
    }

    private val userResourceObserver: Observer<ApiResponse<User>> by lazy {
        Observer<ApiResponse<User>> { userResource -> handleUserProfileFetched(userResource) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeviceUtils.updateDeviceDetails(this)
        // Colouring the status bar needs API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                resources.getColor(com.belvavex.views.R.color.colorPrimaryDark)
        }
        // All four streams are observed with this activity as lifecycle owner, so results are
        // delivered only while it is started. The chain starts with the settings request, and
        // every later request is triggered from a handler.
        mViewModel.getGlobalSettings().observe(this, globalSettingObserver)
        mViewModel.getUserStatus().observe(this, userStatusObserver)
        mViewModel.getAdvertiser().observe(this, advertiserIDResourceObserver)
        mViewModel.getUserProfile().observe(this, userResourceObserver)
        mViewModel.executeGlobalSettingsRequest()
    }

    override fun onStart() {
        super.onStart()
        // Binds the companion app's user service (its package, the interface's name as action) while
        // the splash shows; the advertiser step reads its member.
        mRemoteServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                iUserInterface = IUserInterface.Stub.asInterface(service)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                iUserInterface = null
            }
        }
        // The action is the interface's class name. The target package is the interface's Java
        // package name. If no service matches, bindService returns false and iUserInterface stays
        // null.
        val intent = Intent(IUserInterface::class.java.name).setPackage(IUserInterface::class.java.`package`!!.name)
        mRemoteServiceBound = bindService(intent, mRemoteServiceConnection!!, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        super.onStop()
        // Unbinding only a connection that was bound avoids the exception unbindService throws for
        // an unregistered connection.
        if (mRemoteServiceConnection != null && mRemoteServiceBound) {
            Log.d(TAG, "remote service regularly disconnected")
            unbindService(mRemoteServiceConnection!!)
        }
    }
}
