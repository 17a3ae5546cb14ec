package com.belvavex.views.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belvavex.views.R
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.response.AdvertiserID
import com.belvavex.views.model.response.GeneralResponse
import com.belvavex.views.ui.common.Dialogs
import com.belvavex.views.ui.common.OnFragmentInteractionListener
import com.belvavex.views.ui.login.LoginActivity
import com.belvavex.views.viewmodel.BaseViewModel
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base of every screen: binds the layout, hosts the shared dialogs and runs the logout chain.
 */
abstract class BaseActivity : AppCompatActivity(), OnFragmentInteractionListener {

    /**
     * Koin creates it lazily on first use and keeps it in this activity's ViewModelStore.
     */
    val baseViewModel: BaseViewModel by viewModel()

    /**
     * Holds at most one dialog: showProgress dismisses the old one first, and hideProgress clears
     * the field.
     */
    private var mProgressDialog: Dialog? = null
    /**
     * Owned by this activity and observed only after logout succeeds, so advertiser results from
     * elsewhere never reach handleAdvertiser.
     */
    private val mAdvertiserResponse = MutableLiveData<ApiResponse<AdvertiserID>>()

    /** Layout of the screen; 0 means the screen has no layout and gets no binding. */
    abstract fun getLayoutId(): Int

    /**
     * Called only for a nonzero layout, after setContentView has bound it.
     */
    abstract fun onViewsInitialized(binding: ViewDataBinding, savedInstanceState: Bundle?)

    override fun attachBaseContext(newBase: Context) {
        // Lets Calligraphy apply the fonts set up in Sbtv2App to this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutId = getLayoutId()
        // A screen returning 0 sets its own content, and onViewsInitialized is never called for
        // it.
        if (layoutId != 0) {
            val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, layoutId)
            onViewsInitialized(binding, savedInstanceState)
        }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // The feedback screen compares this time with the inactivity timer to decide whether to
        // ask if the member is still watching.
        baseViewModel.preferences.saveAppInteractTime(System.currentTimeMillis())
    }

    override fun popFragment() {
        // Pops only when there is an entry, so an empty back stack leaves the activity as it is.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
    }

    /** Shows the progress dialog, replacing one already showing. */
    fun showProgress(message: String? = null) {
        hideProgress()
        mProgressDialog = Dialogs.progress(this, message)
        mProgressDialog!!.show()
    }

    fun hideProgress() {
        mProgressDialog?.dismiss()
        mProgressDialog = null
    }

    /** OK-only dialog; without a message it shows the generic connection message. */
    fun showSimpleDialog(message: String? = null) {
        // An empty string counts as no message and also gets the connection text.
        val text = if (message.isNullOrEmpty()) getString(R.string.msg_no_connection) else message
        // When Dialogs.simple gives null, nothing is shown.
        Dialogs.simple(this)?.apply {
            setMessage(text)
            show()
        }
    }

    /** Dialog that only its button closes; the button runs onOk. */
    fun showWarnDialog(message: String = getString(R.string.msg_default_warning), onOk: () -> Unit = {}) {
        val dialog = Dialogs.warn(this)
        dialog.setMessage(message)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.lbl_ok)) { _, _ -> onOk() }
        dialog.show()
    }

    /**
     * Logs the member out, then checks the advertiser id and opens login with the email it gives.
     * Callers show the signing-out progress first; it stays up until login opens or an error shows.
     */
    fun initiateLogout() {
        // The same observer instance is passed on every call, so LiveData does not register it
        // twice for this owner when logout repeats.
        baseViewModel.logOutResponse.observe(this, mLogOutObserver)
        baseViewModel.executeLogOut()
    }

    /**
     * True when the session is no longer valid (status 400). In that case the logged-out warning
     * is shown and its button logs out, so the caller only has to stop.
     */
    fun isUnauthorized(response: GeneralResponse?): Boolean {
        // A null response, or any status other than 400, counts as still authorized.
        if (response?.status != 400) return false
        showWarnDialog(getString(R.string.error_logged_out)) {
            showProgress(getString(R.string.progress_signing_out))
            initiateLogout()
        }
        return true
    }

    /**
     * Kept as a single lazy instance so that repeated observe calls reuse one observer.
     */
    private val mLogOutObserver: Observer<ApiResponse<GeneralResponse>> by lazy {
        Observer<ApiResponse<GeneralResponse>> { handleLogOut(it) }
    }

    private val mAdvertiserObserver: Observer<ApiResponse<AdvertiserID>> by lazy {
        Observer<ApiResponse<AdvertiserID>> { handleAdvertiser(it) }
    }

    private fun handleLogOut(response: ApiResponse<GeneralResponse>) {
        when (response.status) {
            ApiResponse.Status.SUCCESS -> {
                // Observed before the request starts, so the result posted into
                // mAdvertiserResponse is not missed.
                mAdvertiserResponse.observe(this, mAdvertiserObserver)
                baseViewModel.userRepository.getAdvertiser(mAdvertiserResponse)
            }
            ApiResponse.Status.ERROR -> {
                hideProgress()
                showSimpleDialog()
            }
            // LOADING leaves the signing-out progress on screen.
            ApiResponse.Status.LOADING -> { }
        }
    }

    private fun handleAdvertiser(response: ApiResponse<AdvertiserID>) {
        when (response.status) {
            ApiResponse.Status.SUCCESS -> {
                hideProgress()
                // The email may be null; login then opens without a prefilled address.
                LoginActivity.open(this, response.data?.emailaddress)
            }
            ApiResponse.Status.ERROR -> {
                hideProgress()
                showSimpleDialog()
            }
            // LOADING keeps the progress up until SUCCESS or ERROR hides it.
            ApiResponse.Status.LOADING -> { }
        }
    }
}
