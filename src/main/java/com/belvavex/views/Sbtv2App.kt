/*
 * Prepares the process when the application is created. It installs a default-font interceptor for
 * view inflation, starts Koin with five modules, refreshes device details, initialises the
 * FraudForce device print, and then registers the foreground observer. It can also hide the
 * package name from one Chromium method when a flag is off.
 */
package com.belvavex.views

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.welrovex.mobile.android.FraudForceConfiguration
import com.welrovex.mobile.android.FraudForceManager
import com.belvavex.views.config.ApmConstants
import com.belvavex.views.di.appModule
import com.belvavex.views.di.repoModule
import com.belvavex.views.di.storageModule
import com.belvavex.views.di.uiModule
import com.belvavex.views.di.viewModelModule
import com.belvavex.views.utils.DeviceUtils
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * The Application class of your Android app.
 */
class Sbtv2App : Application() {
    /**
     * When false, getPackageName returns an empty string to Chromium's BuildInfo.getAll. The
     * default is true, so the real name is reported.
     */
    var isXRequestedWithEnable = true

    override fun onCreate() {
        super.onCreate()

        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(
                    CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                            .setDefaultFontPath("fonts/Roboto-Light.ttf")
                            .setFontAttrId(R.attr.fontPath)
                            .build()
                    )
                )
                .build()
        )

        initDI()

        DeviceUtils.updateDeviceDetails(this)

        initDevicePrint()

        // Until the process first reaches ON_START, ApplicationObserver.isBackground keeps its
        // initial value of true.
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationObserver())

    }

    private fun initDI() {
        startKoin {
            androidLogger()
            androidContext(this@Sbtv2App)
            // The getter builds a new list on each access, ordered storage, app, ui, repo,
            // viewModel.
            modules(module)
        }
    }

    private val module: List<Module>
        get() =
            listOf(storageModule, appModule, uiModule, repoModule, viewModelModule)

    private fun initDevicePrint() {
        val myConfig: FraudForceConfiguration = FraudForceConfiguration.Builder()
            .subscriberKey(ApmConstants.BLACK_BOX_SUBSCRIBE_KEY)
            .enableNetworkCalls(true)
            .build()
        val fraudForceManager: FraudForceManager = FraudForceManager.getInstance()
        // The Application itself is passed as the context.
        fraudForceManager.initialize(myConfig, this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    // When disabled, Chromium's BuildInfo.getAll gets an empty package name.
    override fun getPackageName(): String {
        if (!isXRequestedWithEnable) {
            try {
                val currentThread: Thread = Thread.currentThread()
                // Only the first frame whose class matches BuildInfo is checked, and the match
                // ignores case.
                for (element: StackTraceElement in currentThread.stackTrace) {
                    if ("org.chromium.base.BuildInfo".equals(element.className, true)) {
                        // A getAll frame gets the empty name. Any other BuildInfo method stops the
                        // scan and falls through to the real name.
                        return if ("getAll".equals(element.methodName, true)) {
                            ""
                        } else break
                    }
                }
            } catch (e: Exception) {
            }
        }
        // This is reached when the flag is on, when no BuildInfo frame is found, or when reading
        // the stack throws, because the exception is swallowed.
        return super.getPackageName()
    }
}
