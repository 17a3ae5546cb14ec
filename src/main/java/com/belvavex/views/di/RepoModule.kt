/*
 * Registers the five repositories as Koin singletons, so every injection shares one instance of
 * each. Four of them take a constructor dependency that Koin resolves by type through get().
 * AdRepository takes none.
 */
package com.belvavex.views.di

import com.belvavex.views.model.repo.AdRepository
import com.belvavex.views.model.repo.DailyMeterRepository
import com.belvavex.views.model.repo.GlobalRepository
import com.belvavex.views.model.repo.SwagbucksAppRepository
import com.belvavex.views.model.repo.UserRepository
import org.koin.dsl.module

val repoModule = module {
    single { UserRepository(get()) }
    single { AdRepository() }
    single { GlobalRepository(get()) }
    single { DailyMeterRepository(get()) }
    single { SwagbucksAppRepository(get()) }
}
