/*
 * Subclasses reach both stores through protected fields that Koin resolves on first access rather
 * than at construction, and the getters here only read the API store.
 */
package com.belvavex.views.model.repo

import com.belvavex.views.model.local.preference.ApiPreference
import com.belvavex.views.model.local.preference.AppPreference
import org.koin.core.KoinComponent
import org.koin.core.inject

/** Shared base of the repositories: both preference stores, injected from Koin. */
open class BaseRepository : KoinComponent {

    /**
     * Resolved lazily by inject(), so Koin's modules must be loaded before the first use, not
     * before construction.
     */
    protected val mApiPref: ApiPreference by inject()
    protected val mAppPref: AppPreference by inject()

    fun getAidlUser(): String = mApiPref.getAidlUser()

    fun getMemberId(): String = mApiPref.prefGetMemberId()

    fun getUserAgent(): String? = mApiPref.prefGetUserAgent()
}
