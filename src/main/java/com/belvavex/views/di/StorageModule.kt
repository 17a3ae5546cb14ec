/*
 * Registers both preference classes as Koin singletons, each created on first use and shared after
 * that.
 */
package com.belvavex.views.di

import com.belvavex.views.model.local.preference.ApiPreference
import com.belvavex.views.model.local.preference.AppPreference
import org.koin.dsl.module

val storageModule = module {
    single { ApiPreference() }
    single { AppPreference() }
}
