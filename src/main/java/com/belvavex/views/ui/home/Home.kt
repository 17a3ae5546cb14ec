/*
 * Runs the ad-watching flow and a right-side drawer that shows daily earnings and a list of
 * partner apps. A retry request passes network and cellular checks before reaching
 * CheckAdsTraffic, whose onAdsPlay callback configures and launches the Teltelin ad SDK. The
 * adListener keeps per-flow flags and, when the flow ends, swaps the container fragment to a
 * limit-reached, no-ads or feedback screen, handing over the collected adFillData. Opening the
 * drawer requests daily meter data, and a successful reply chains the apps-list request; both
 * replies arrive through lazily created LiveData observers. Container-fragment timers and a wake
 * lock follow the lifecycle and the drawer state.
 */
package com.belvavex.views.ui.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.teltelin.adsdk.TeltelinAdManager
import com.teltelin.adsdk.TeltelinAdUtils
import com.teltelin.adsdk.ad.AdSource
import com.teltelin.adsdk.ad.BaseAd
import com.teltelin.adsdk.ad.TeltelinAdConfig
import com.teltelin.adsdk.ad.ncrave.TeltelinAd
import com.teltelin.adsdk.debug.AdDebugHelp
import com.teltelin.adsdk.repository.ncrave.NCraveAdResponse
import com.belvavex.views.R
import com.belvavex.views.Sbtv2App
import com.belvavex.views.base.BaseActivity
import com.belvavex.views.config.FlavourConstant
import com.belvavex.views.databinding.ActivityHomeBinding
import com.belvavex.views.model.UserSession
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.response.AdFillData
import com.belvavex.views.model.response.DailyGoalMeter
import com.belvavex.views.model.response.Global
import com.belvavex.views.model.response.SwagbucksApps
import com.belvavex.views.model.response.SwagbucksAppsList
import com.belvavex.views.model.response.User
import com.belvavex.views.ui.account.MyAccount
import com.belvavex.views.ui.common.RetryAdsListener
import com.belvavex.views.ui.common.WakeLock
import com.belvavex.views.ui.earn.EarnedSBFragment
import com.belvavex.views.ui.feedback.LimitReachedFragment
import com.belvavex.views.ui.feedback.TakeFeedbackFragment
import com.belvavex.views.ui.feedbackthanks.FeedbackThanksFragment
import com.belvavex.views.ui.gdpr.GDPRActivity
import com.belvavex.views.ui.noads.NoAdsFragment
import com.belvavex.views.utils.AppUtils
import com.belvavex.views.utils.ConnectionUtils
import com.belvavex.views.utils.DeviceUtils
import com.belvavex.views.viewmodel.HomeViewModel
import com.belvavex.views.viewmodel.MyAccountViewModel
import java.io.Serializable
import java.util.LinkedList
import java.util.UUID
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The activity implements several listener interfaces so that the apps adapters, container
 * fragments, CheckAdsTraffic and the drawer can all call back into it.
 */
class Home : BaseActivity() , ClickEventListener, RetryAdsListener, CheckAdsTraffic.OnAdsPlayListener, View.OnClickListener,DrawerLayout.DrawerListener {

    private val mHomeViewModel : HomeViewModel by viewModel()
    private val myAccountViewModel: MyAccountViewModel by viewModel()
    /**
     * Set in onViewsInitialized. Every later access uses !!, so nothing that touches the binding
     * may run before that call.
     */
    var mBinding: ActivityHomeBinding? = null
    /**
     * Koin injects this with the activity as its parameter, and the delegate builds it on first
     * access.
     */
    private val mCheckAdsTraffic: CheckAdsTraffic by inject {parametersOf(this)}
    /**
     * Filled by filterList. onClickView indexes into this list and moreList by adapter position,
     * so both must stay in step with the adapters built from them.
     */
    private var featuredList: ArrayList<SwagbucksApps>? = null
    private var moreList: ArrayList<SwagbucksApps>? = null
    /**
     * Reset when a flow starts and set in onAdStarted. At the end of the flow it decides between
     * the no-ads screen and the feedback screen.
     */
    private var wasAdDisplayed = false
    private var isTimerEnable = true
    /**
     * Set true when a flow starts and cleared by a TeltelinAd onAdNotFound. It gates whether
     * onAdFinished counts a fill.
     */
    private var nCrave = false
    private var hyprMx = false
    /**
     * Assigned only in onAdStarted, so between flows it keeps the value from the last ad that
     * started.
     */
    private var hitDailyLimit = false
    /**
     * Cleared at the start of each onAdsPlay and passed to the result fragments through a
     * Serializable cast. ArrayList satisfies that cast.
     */
    private var adFillData:ArrayList<AdFillData>? = ArrayList()
    /**
     * While this is true, onAdsPlay does nothing. onActivityResult clears it after a successful
     * result.
     */
    private var isPaused = false
    private var wakeLock:WakeLock? = null
    /**
     * Once set, checkNetworkTraffic returns early for every later retry until onResume resets it.
     */
    var  isCalled = false
    private var uuid: String?=null

    companion object {
        val TAG = Home::class.java.name

        /**
         * NEW_TASK lets a non-activity Context start the screen, and CLEAR_TASK leaves Home as the
         * only activity in the new task. Of the extras, this class reads only call_user_status, in
         * onViewsInitialized.
         */
        fun open(mActivity: Context, isUrban:Boolean?=false, mess_key:String?=null, web_link_key:String?=null, callUserStatus:Boolean?=false){
            val intent = Intent(mActivity, Home::class.java)
            intent.putExtra("isUrban", isUrban)
            intent.putExtra("mess", mess_key)
            intent.putExtra("weblink", web_link_key)
            intent.putExtra("call_user_status",callUserStatus)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            mActivity.startActivity(intent)
        }

    }

    /**
     * The loader is shown while a source is requested and between ads, and showing it also empties
     * the container. At the end of a flow, hitDailyLimit and wasAdDisplayed choose the result
     * fragment.
     */
    var adListener: TeltelinAdManager.AdListener = object : TeltelinAdManager.AdListener {
        override fun onAdFlowStart() {
            Log.v(TAG, "onAdFlowStart")
            wasAdDisplayed = false
            nCrave = true
            hyprMx = true
            // Cleared again in onDestroy and by any onActivityResult that is not the accepted
            // result.
            AppUtils.adstarted = true
        }

        override fun onAdRequested(source: AdSource) {
            Log.v(TAG, "onAdRequested ==> "+source.name)
            // Firebase events are logged only for the TeltelinAd source; the name is compared
            // without regard to case.
            if(source.name.equals(AdSource.TeltelinAd.toString(),true)){
                FirebaseAnalytics.getInstance(this@Home).logEvent("nCrave_ad_Request", Bundle())
            }
            showLoader(true)
        }

        // The response is saved even when no ad is found, provided the SDK returned one.
        override fun onAdNotFound(source: AdSource, error: String, nCraveAd: NCraveAdResponse?) {
            if(nCraveAd!=null){
                baseViewModel.saveNcraveData(nCraveAd.data)
                baseViewModel.saveNCraveModel(nCraveAd)
            }
            Log.v(TAG, "onAdNotFound ==> "+source.name)
            // When the limit was hit, the limit screen replaces the container and the error event
            // is not logged, even for TeltelinAd.
            if(hitDailyLimit){
                showLoader(false)
                val fragment = LimitReachedFragment.create(adFillData as Serializable, isTimerEnable)
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
            }else if(source.name.equals(AdSource.TeltelinAd.toString(),true)){
                FirebaseAnalytics.getInstance(this@Home).logEvent("nCrave_ad_Error", Bundle())
                nCrave=false
            }

        }

        override fun onAdStarted(source: AdSource, nCraveAd: NCraveAdResponse) {
            Log.v(TAG, "onAdStarted==> "+source.name)
            // This is true only when the first ad has a non-blank url. For example, a null
            // firstAds gives false.
            wasAdDisplayed = !(nCraveAd.firstAds?.url.isNullOrBlank())
            showLoader(false)
            // A null or empty ac gives false. Otherwise parseBoolean returns true only for "true",
            // in any letter case, so "yes" gives false.
            isTimerEnable =  if(TextUtils.isEmpty(nCraveAd.firstAds?.ac)) false else java.lang.Boolean.parseBoolean(nCraveAd.firstAds?.ac)
            hitDailyLimit = nCraveAd.isHitDailyLimit
            baseViewModel.saveNcraveData(nCraveAd.data)
            baseViewModel.saveNCraveModel(nCraveAd)
            // When the limit was hit, the scoring flag is not saved, so the previously stored
            // value stays in place.
            if( !hitDailyLimit){
                baseViewModel.saveNcraveScoringRequired(nCraveAd.isScoringRequired)
            }

        }

        override fun onAdFinished(source: AdSource, error: Boolean) {
            Log.v(TAG, "onAdFinished==> "+source.name)
            // A fill is counted only for the TeltelinAd source and only if no onAdNotFound for that
            // source has cleared nCrave during this flow.
            if(AdSource.TeltelinAd.toString().equals(source.name,true) && nCrave){
                Log.v(TAG, AdSource.TeltelinAd.toString())
                FirebaseAnalytics.getInstance(this@Home).logEvent("nCrave_ad_Fill", Bundle())
                adFillDataList(1, 0, 7)
            }
            // The loader is shown again after each ad so the container stays empty until the next
            // one starts or the flow ends.
            showLoader(true)
        }



        override fun onAdFlowFinished() {
            Log.v(TAG, "onAdFlowFinished")
            if(hitDailyLimit){
                showLoader(false)
                val fragment = LimitReachedFragment.create(adFillData as Serializable, isTimerEnable)
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
            }else{

                if (!wasAdDisplayed) {
                    FirebaseAnalytics.getInstance(this@Home).logEvent("nCrave_ad_NoFill", Bundle())
                    // adFillDataList keeps only the first entry per network id. If a fill for id 7
                    // was already recorded in this flow, this no-fill entry is dropped.
                    adFillDataList(0, 1, 7)
                    Log.v(TAG, "back go to no ads fragment")
                    supportFragmentManager.beginTransaction().replace(R.id.container, NoAdsFragment.create(adFillData as Serializable)).commitAllowingStateLoss()
                } else {
                    takeFeedback(isTimerEnable)
                }
            }
        }
    }

   /**
    * The wiring order matters: the binding is assigned first because every later step reads it.
    */
   override fun onViewsInitialized(binding: ViewDataBinding, savedInstanceState: Bundle?) {
        mBinding = binding as ActivityHomeBinding
        // The wake lock and keep-screen-on flag keep the display awake during ad playback. The
        // lock is acquired in onResume and released in onPause and onDestroy.
        wakeLock = WakeLock(this, PowerManager.FULL_WAKE_LOCK)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding!!.homeAppBarInclude.homeToolbar.btnMenu.setOnClickListener(this)
        mBinding!!.homeAppBarInclude.homeToolbar.btnRightMenu.setOnClickListener(this)
        mBinding!!.drawerLayout.addDrawerListener(this)
        setSupportActionBar(mBinding!!.homeAppBarInclude.homeToolbar.toolbar)
        // Locked closed so the drawer opens only through btnRightMenu. onDrawerOpened unlocks it
        // so it can be swiped shut.
        mBinding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)//call at lock mode
        // Starts each Home instance with scoring off, until onAdStarted stores the value from an
        // ad.
        baseViewModel.saveNcraveScoringRequired(false)
        // nameUUIDFromBytes builds a name-based MD5 UUID, so the same member id always gives the
        // same string.
        uuid = UUID.nameUUIDFromBytes(baseViewModel.getMemberId().toString().toByteArray()).toString() 
        // The initial fragment is added only on first creation. After recreation, the fragment
        // manager restores whatever the container held.
        if (savedInstanceState == null) {
            openInitialFragment()
        }
        mCheckAdsTraffic.onAdsPlayListener(this)
        // With the extra set, a fresh profile is fetched and the GDPR check runs when the reply
        // succeeds. Otherwise the cached session user is checked straight away.
        if(intent != null && intent.getBooleanExtra("call_user_status", false)){
            callUserProfileApi()
        }else{
            checkGDPRConsent(UserSession.user)
        }

        // With IS_MY_POINT set, the drawer hides the apps list and its headers and uses the POINTS
        // label. swagbucksApps also skips the request in that case.
        if (FlavourConstant.IS_MY_POINT){
            mBinding!!.navigationItem.listItems.recyclerView.visibility = View.GONE
            mBinding!!.navigationItem.listItems.moreRecyclerView.visibility = View.GONE
            mBinding!!.navigationItem.listItems.swagbucksAppTv.visibility = View.GONE
            mBinding!!.navigationItem.listItems.tvHeader.visibility = View.GONE
            mBinding!!.navigationItem.listItems.tvMoreHeader.visibility = View.GONE
            mBinding!!.navigationItem.swagbucks.txtSBToday.text = "POINTS ${getString(R.string.earned_today)}"
            mBinding!!.navigationItem.goalFirst.txtSbTodayGoal2.text = "POINTS ${getString(R.string.earned_today)}"
        } else{
            mBinding!!.navigationItem.swagbucks.txtSBToday.text = "SB ${getString(R.string.earned_today)}"
            mBinding!!.navigationItem.goalFirst.txtSbTodayGoal2.text = "SB ${getString(R.string.earned_today)}"
        }
    }

    /**
     * The observer is one lazily created instance, so a repeated call with the same owner does not
     * register a second copy.
     */
    private fun callUserProfileApi(){
        myAccountViewModel.userProfile.observe(this, userProfileObserver)
        myAccountViewModel.executeUserProfileRequest()
    }

    private val userProfileObserver: Observer<ApiResponse<User>> by lazy {
        Observer<ApiResponse<User>>(function = fun(userProfileResponse: ApiResponse<User>) {
            handleUserStatus(userProfileResponse)
        })
    }

    /**
     * Only a SUCCESS status leads to the GDPR check. Loading, error and null responses are
     * ignored.
     */
    fun handleUserStatus(userStatusResponseBeanResource: ApiResponse<User>?){
        when(userStatusResponseBeanResource?.status){
            ApiResponse.Status.SUCCESS ->{
                checkGDPRConsent(userStatusResponseBeanResource.data)
            }
            else -> {}
        }
    }

    /**
     * The consent screen opens only when both flags are true. A null user does nothing.
     */
    private fun checkGDPRConsent(mUser: User?){
        mUser?.let {
            if (it.needsGdprConsent && it.isGdprMember){
                GDPRActivity.open(this)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_home

    override val toolbar: Toolbar get() = mBinding!!.homeAppBarInclude.homeToolbar.toolbar

    /**
     * Showing the loader also removes every view in the container. Hiding it leaves the container
     * alone, because a fragment replace follows.
     */
    fun showLoader(showLoader: Boolean){
        mBinding!!.homeAppBarInclude.contentHomeInclude.progressView.visibility = if(showLoader) View.VISIBLE else View.GONE
        if(showLoader) {
            mBinding!!.homeAppBarInclude.contentHomeInclude.container.removeAllViews()
        }
    }

    /**
     * Pauses any fragment timer and marks the activity paused, so a traffic result that arrives
     * now does not start ads. It also releases the wake lock.
     */
    override fun onPause() {
        super.onPause()
        timerStatus(false)
        isPaused = true
        wakeLock!!.stayAwake(false)
    }

    /**
     * Clearing isCalled here lets the next onRetryAd reach CheckAdsTraffic again.
     */
    override fun onResume() {
        timerStatus(true)
        isPaused = false
        wakeLock!!.stayAwake(true)
        isCalled = false
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        wakeLock!!.stayAwake(false)
        AppUtils.adstarted = false
    }

    override fun onUserLeaveHint() {
        Log.d("onUserLeaveHint", "Home button pressed")
        super.onUserLeaveHint()
    }

    /**
     * Pops only when the back stack has an entry, so an empty stack is left untouched.
     */
    override fun popFragment() {
        if (supportFragmentManager != null) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * The home item opens MyAccount. Every item is reported as handled because true is returned
     * unconditionally.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            MyAccount.open(this)
        }
        return true
    }

    /**
     * Offline, the screen returns to the initial fragment and shows a dialog. On mobile data with
     * the app's cellular setting off, it shows the switch-on dialog and returns. When scoring is
     * required, saveFakeCall runs before the traffic check.
     */
    override fun onRetryAd(fallbackOnNoNetwork: Boolean) {
        Log.v(TAG,"onRetryAd called")
        if (ConnectionUtils.isNetWorkAvailable(this)){
            if (ConnectionUtils.isConnectedMobile(this)){
                if (!mHomeViewModel.getCellularDataEnable()){
                    showSimpleDialog(String.format(getString(R.string.error_switch_on_cellular_data), getString(R.string.app_name)))
                    openInitialFragment()
                    return
                }
            }
            if(baseViewModel.getNcraveScoringRequired()){
                baseViewModel.saveFakeCall()
            }
            checkNetworkTraffic(fallbackOnNoNetwork)
        }else{
            openInitialFragment()
            showSimpleDialog()
        }
    }

    /**
     * Replaces the container only when it does not already hold an InitialFragment, so repeated
     * calls do not rebuild it.
     */
    private fun openInitialFragment(){
        if (supportFragmentManager.findFragmentById(R.id.container) !is InitialFragment) supportFragmentManager.beginTransaction()
            .replace(R.id.container, InitialFragment.create()).commitAllowingStateLoss()
    }

    /**
     * Passes the fallback choice to CheckAdsTraffic before starting the request, which later
     * answers through onAdsPlay.
     */
    private fun checkNetworkTraffic(fallbackOnNoNetwork: Boolean) {
        if(isCalled){
            return
        }
        isCalled = true
        mCheckAdsTraffic.setNoNetwork(fallbackOnNoNetwork)
        mCheckAdsTraffic.checkTrafficRequest()
    }

    /**
     * The SDK configuration is rebuilt and initialised on every play, right before launch.
     */
    private fun setupAds(){
        var teltelinAd = TeltelinAd("YOUR_TELTELIN_APP_KEY", "YOUR_TELTELIN_APP_SECRET")
        AdDebugHelp.DEBUG_MODE = false
        // A null or empty stored user agent becomes an empty string.
        teltelinAd.userAgent = baseViewModel.getUserAgent().takeIf { !it.isNullOrEmpty() } ?: ""
        val ads = LinkedList<BaseAd?>()
        ads.add(teltelinAd)
        var globalSettings = mHomeViewModel.getSavedGlobalSettings()
        // Falls back to a default Global when no settings are saved, so the field reads below
        // never dereference null.
        globalSettings = if(globalSettings == null) Global() else globalSettings
        (applicationContext as Sbtv2App).isXRequestedWithEnable = globalSettings.xRequestedWith_ENABLED == 1
        val builder = TeltelinAdConfig.Builder()
        builder.setAdsQueue(ads)
        builder.enableLocation(true)
        builder.enableTestMode(false)
        builder.setWinner(mHomeViewModel.getIsWinner())
        builder.setMemberId(mHomeViewModel.getMemberId())
        builder.setEnablePauseButton(true)
        builder.setPageLoadTimeout(5)
        builder.setAdTitleText(globalSettings.nCRAVEADTEXT)
        builder.setDeviceIDFA(DeviceUtils.ADVERTISER_ID)
        builder.setxRequestedWithEnable(globalSettings.xRequestedWith_ENABLED == 1)
        TeltelinAdUtils.init(application, builder.build())
        // Launching hands adListener to the SDK, and every later step of the flow arrives through
        // its callbacks.
        TeltelinAdUtils.launch(this, adListener, "#FDD000")
    }

    /**
     * Records one result for a network id. For example, (1, 0, 7) on a fill and
     * (0, 1, 7) on a no-fill, both for id 7.
     */
    private fun adFillDataList(fills: Int, unFills: Int, networkId: Int) {
        val fillData = AdFillData()
        fillData.fills = fills
        fillData.unfills = unFills
        fillData.networkID = networkId

        // Both branches add only when no entry for the id exists yet, so the first result for an
        // id is the one kept.
        if(adFillData?.size == 0){
            adFillData?.add(fillData)
        }else{
            if(!isExist(networkId)){
                adFillData?.add(fillData)
            }
        }
    }

    /**
     * A linear scan of adFillData that stops at the first match.
     */
    private fun isExist(networkId: Int): Boolean {
        var isExist = false
        for (data in adFillData!!) {
            if (data.networkID == networkId) {
                isExist = true
                break
            }
        }
        return isExist
    }

    /**
     * Hides the loader first, then replaces the container with the feedback screen, passing the
     * fill data and the timer choice.
     */
    private fun takeFeedback(isTimerEnable: Boolean) {
        showLoader(false)
        val fragment = TakeFeedbackFragment.create(adFillData as Serializable, isTimerEnable)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }

    /**
     * Only requestCode 583 with RESULT_OK resumes the flow: it clears the pause, sets the retry
     * count back to 0 and calls the validate API again. Any other result clears
     * AppUtils.adstarted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 583 && resultCode == Activity.RESULT_OK){
            isPaused = false
            mCheckAdsTraffic.retryCount = 0
            mCheckAdsTraffic.callTrafficValidateApi()
        } else {
            AppUtils.adstarted = false
        }
    }

    /**
     * Back first closes an open right drawer, then returns to the initial fragment. Only from the
     * initial fragment does it leave the activity.
     */
    override fun onBackPressed() {
        if (mBinding!!.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mBinding!!.drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (supportFragmentManager.findFragmentById(R.id.container) !is InitialFragment){
            openInitialFragment()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The left button opens the account screen, and the right button opens the drawer from the
     * right.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnMenu -> MyAccount.open(this)
            R.id.btnRightMenu -> { mBinding!!.drawerLayout.openDrawer(Gravity.RIGHT)}
        }
    }

    /**
     * Moves the content left by the visible part of the drawer. For example, a 300px-wide drawer
     * at offset 0.5 shifts the content by -150px.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        val moveFactor = drawerView.width * slideOffset
        mBinding!!.content.translationX = -moveFactor
    }

    /**
     * Refreshes the meter data, pauses any fragment timer while the drawer covers the content, and
     * unlocks the drawer so it can be swiped closed.
     */
    override fun onDrawerOpened(drawerView: View) {
        dailyMeterResponse()
        timerStatus(false)
        mBinding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)//call at unlock mode
    }

    /**
     * Relocks the drawer closed and resumes the timer that onDrawerOpened paused.
     */
    override fun onDrawerClosed(drawerView: View) {
        mBinding!!.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)//call at lock mode
        timerStatus(true)
    }

    override fun onDrawerStateChanged(newState: Int) {
    }

    /**
     * Only the feedback, feedback-thanks and earned fragments have timers. Any other fragment, or
     * an empty container, is left alone.
     */
    private fun timerStatus(isStart: Boolean){
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        fragment?.let{

            if(it is TakeFeedbackFragment){
                it.timerStatus(isStart)
            }else if(it is FeedbackThanksFragment){
                it.timerStatus(isStart)
            }else if(it is EarnedSBFragment){
                it.timerStatus(isStart)
            }
        }
    }

    /**
     * Sends the saved activate value with the request. A successful reply stores the new isActive
     * value for the next call.
     */
    private fun dailyMeterResponse(){
        val activate = mHomeViewModel.getSavedActivate()
        mHomeViewModel.getDailyMeterData().observe(this, dailyGoalMeterObserver)
        mHomeViewModel.executeDailyMeterData(activate)
    }

    private val dailyGoalMeterObserver: Observer<ApiResponse<DailyGoalMeter>> by lazy {
        Observer<ApiResponse<DailyGoalMeter>>(function = fun(dailyMeterResponse: ApiResponse<DailyGoalMeter>) {
            handleDailyMeterResponse(dailyMeterResponse)
        })
    }

    /**
     * On success, the data must be non-null. It is bound to all three meter views before the apps
     * list is requested.
     */
    fun handleDailyMeterResponse(dailyMeterResponse: ApiResponse<DailyGoalMeter>){
        when(dailyMeterResponse.status){
            ApiResponse.Status.LOADING -> { showProgress() }
            ApiResponse.Status.SUCCESS -> {
                hideProgress()
                mHomeViewModel.saveActivate(dailyMeterResponse.data!!.isActive)
                mBinding!!.navigationItem.swagbucks.dailymeter = dailyMeterResponse.data
                mBinding!!.navigationItem.goalFirst.dailymeter = dailyMeterResponse.data
                mBinding!!.navigationItem.goalSecond.dailymeter = dailyMeterResponse.data
                swagbucksApps()
            }
            ApiResponse.Status.ERROR -> {
                hideProgress()
                showSimpleDialog()
            }
        }
    }

    /**
     * The apps list is requested only for builds without IS_MY_POINT, matching the views hidden in
     * onViewsInitialized.
     */
    private fun swagbucksApps(){
        if (!FlavourConstant.IS_MY_POINT){
            mHomeViewModel.getSwagBuckApps().observe(this,swagBuckAppObserver)
            mHomeViewModel.executeSwagbucksApps()
        }
    }

    private val swagBuckAppObserver: Observer<ApiResponse<SwagbucksAppsList>> by lazy {
        Observer<ApiResponse<SwagbucksAppsList>>(function = fun(swagBucksAppListResponse: ApiResponse<SwagbucksAppsList>) {
            handleSwagBuckAppListResponse(swagBucksAppListResponse)
        })
    }

    fun handleSwagBuckAppListResponse(swagBucksAppListResponse: ApiResponse<SwagbucksAppsList>){
        when(swagBucksAppListResponse.status){
            ApiResponse.Status.LOADING -> { showProgress() }
            ApiResponse.Status.SUCCESS -> {
                hideProgress()

                // A 400 status that isUnauthorized handles is dropped here. Any other status except
                // 200 shows its message and requires that message to be non-null.
                if(swagBucksAppListResponse.data?.status == 400 && isUnauthorized(swagBucksAppListResponse.data))return
                if (swagBucksAppListResponse.data?.status == 200) updateList(swagBucksAppListResponse) else showWarnDialog(swagBucksAppListResponse.data!!.message!!)
            }
            ApiResponse.Status.ERROR -> {
                hideProgress()
                showSimpleDialog()
            }
        }
    }

    /**
     * Throws if the data or its list is null. Each app gets its installed flag, and an empty
     * text_two gets a default: for example, an installed package shows KEEP EARNING and a missing
     * one shows DOWNLOAD NOW.
     */
    private fun updateList(swagbucksAppsListResource: ApiResponse<SwagbucksAppsList>?){
        for (i in 0 until swagbucksAppsListResource?.data?.list!!.size) {
            swagbucksAppsListResource.data!!.list[i].installed = AppUtils.isPackageInstalled(swagbucksAppsListResource.data!!.list[i].bundleid, this)
            if (swagbucksAppsListResource.data!!.list[i].text_two.isNullOrEmpty()) {
                swagbucksAppsListResource.data!!.list[i].text_two = if (AppUtils.isPackageInstalled(swagbucksAppsListResource.data!!.list[i].bundleid, this)) "KEEP EARNING" else "DOWNLOAD NOW"
            }
        }

        mBinding!!.navigationItem.listItems.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding!!.navigationItem.listItems.moreRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        val adapter = SwagbucksAppsAdapter()
        // Scrolls the drawer list back to the top before the adapters are replaced.
        mBinding!!.navigationItem.listItems.nestedScroll.scrollTo(0,0)
        // Must run before addItems, because both adapters take the lists this call rebuilds.
        filterList(swagbucksAppsListResource.data!!.list)
        adapter.addItems(this, featuredList, this)
        mBinding!!.navigationItem.listItems.recyclerView.adapter = adapter
        val moreAdapter = SwagbucksAppsAdapter()
        moreAdapter.addItems(this, moreList, this)
        mBinding!!.navigationItem.listItems.moreRecyclerView.adapter = moreAdapter
        // The binding's list variable is set to the non-featured apps only.
        mBinding!!.navigationItem.listItems.list = moreList

    }

    /**
     * Splits the list into featured and other apps, keeping their order. Each call replaces both
     * lists.
     */
    fun filterList(list:ArrayList<SwagbucksApps>){
        featuredList = ArrayList()
        moreList = ArrayList()
        for (item in list){
            if (item.isFeatured){
                featuredList!!.add(item)
            } else{
                moreList!!.add(item)
            }
        }
    }

    /**
     * pos indexes the list that matches the tapped adapter. The app's bundleid must be non-null.
     */
    override fun onClickView(view: View?, pos: Int, isFeatured: Boolean) {
        val bundleid = if (isFeatured) featuredList!![pos].bundleid!! else moreList!![pos].bundleid!!
        getApp(bundleid)

   }

    /**
     * A missing launch intent is turned into NameNotFoundException, so an app that is not
     * installed takes the same store fallback as an unknown package.
     */
    private fun getApp(id:String){
        try{
            val intent = packageManager.getLaunchIntentForPackage(id)
                ?: throw PackageManager.NameNotFoundException()

                intent.addCategory(Intent.CATEGORY_LAUNCHER)
            startActivity(intent)
        } catch (e: PackageManager.NameNotFoundException){
            openActivity(id)
        }
    }

    /**
     * Tries the market: scheme first. If no app handles it, the https store page is opened
     * instead.
     */
    private fun openActivity(pkg: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${pkg}")))
        } catch (activityNotFoundException: android.content.ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${pkg}")))
        }
    }

    /**
     * The fill records are cleared at every play, so the result fragments get only this flow's
     * entries. While paused nothing starts. Offline, a dialog is shown, and with fallback set the
     * container switches to NoAdsFragment without fill data.
     */
    override fun onAdsPlay(fallbackOnNoNetwork: Boolean) {
        adFillData?.clear()
        if (!isPaused) {
            if (ConnectionUtils.isNetWorkAvailable(this)) {
                mBinding!!.drawerLayout.closeDrawers()
                setupAds()
            } else {
                showSimpleDialog()
                if (fallbackOnNoNetwork) supportFragmentManager.beginTransaction().replace(R.id.container, NoAdsFragment.create()).commitAllowingStateLoss()
            }
        }
    }
}
