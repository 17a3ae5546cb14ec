/*
 * Registers Koin bindings for UI helpers: one shared login validator, plus a fresh captcha,
 * ad-traffic checker, navigation controller or in-app web wrapper per request, most built from
 * objects the caller passes when injecting.
 */
package com.belvavex.views.di

import android.app.Activity
import com.belvavex.views.security.captcha.Captcha
import com.belvavex.views.ui.account.AccountsNavigationController
import com.belvavex.views.ui.account.MyAccount
import com.belvavex.views.ui.account.inappweb.InAppWebInteractor
import com.belvavex.views.ui.account.inappweb.InAppWebViewNavigationController
import com.belvavex.views.ui.account.inappweb.InAppWebViewWrapper
import com.belvavex.views.ui.home.CheckAdsTraffic
import com.belvavex.views.ui.home.Home
import com.belvavex.views.ui.login.LogInValidator
import com.belvavex.views.ui.login.LoginActivity
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

var uiModule: Module = module {
    // Created once and reused for every injection while this Koin container lives.
    single { LogInValidator() }
    // The caller must pass the LoginActivity through parametersOf, or resolution fails.
    factory { (activity: LoginActivity) -> Captcha(activity) }
    factory { (home: Home) -> CheckAdsTraffic(home) }
    factory { (account: MyAccount) -> AccountsNavigationController(account) }
    // Parameters bind by position, so parametersOf must give the Activity first and the interactor
    // second.
    factory { (activity: Activity, interactor: InAppWebInteractor) -> InAppWebViewWrapper(activity, interactor) }
    // androidApplication() needs the Koin start-up to have registered an Android context.
    factory { InAppWebViewNavigationController(androidApplication()) }
}
