/*
 * Registers the eight view models through Koin's viewModel definition, so each instance follows a
 * ViewModel lifecycle instead of being a singleton. HomeViewModel and TrafficViewModel each take
 * two constructor dependencies, resolved by type with get(). The others take none.
 */
package com.belvavex.views.di

import com.belvavex.views.ui.account.settings.SettingViewModel
import com.belvavex.views.ui.home.TrafficViewModel
import com.belvavex.views.viewmodel.AuthViewModel
import com.belvavex.views.viewmodel.BaseViewModel
import com.belvavex.views.viewmodel.HomeViewModel
import com.belvavex.views.viewmodel.MyAccountViewModel
import com.belvavex.views.viewmodel.SplashViewModel
import com.belvavex.views.viewmodel.TakeFeedbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { BaseViewModel() }
    viewModel { AuthViewModel() }
    viewModel { HomeViewModel(get(), get()) }
    viewModel { MyAccountViewModel() }
    viewModel { SplashViewModel() }
    viewModel { TakeFeedbackViewModel() }
    viewModel { TrafficViewModel(get(), get()) }
    viewModel { SettingViewModel() }
}
