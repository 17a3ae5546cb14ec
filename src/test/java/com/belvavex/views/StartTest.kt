/*
 * Checks start-up under Robolectric: the manifest's Application is Sbtv2App, Koin has built the
 * preference, API and repository bindings, a device blackbox is available, and the launcher intent
 * opens SplashActivity, which is not finishing after setup.
 */
package com.belvavex.views

import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.model.local.preference.ApiPreference
import com.belvavex.views.model.local.preference.AppPreference
import com.belvavex.views.model.remote.RestApi
import com.belvavex.views.model.repo.UserRepository
import com.belvavex.views.ui.splash.SplashActivity
import com.welrovex.mobile.android.FraudForceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** The app starts from its manifest, with every Koin module and the fraud SDK ready, and opens the splash. */
class StartTest : AppTest() {
    @Test
    fun appStartsFromManifestAndOpensSplash() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is Sbtv2App)
        // GlobalContext.get throws when Koin was never started, so reaching the lookups already
        // shows start-up ran; AppTest stops Koin after each test.
        val koin = GlobalContext.get().koin
        assertNotNull(koin.get<ApiPreference>())
        assertNotNull(koin.get<AppPreference>())
        assertNotNull(koin.get<RestApi>())
        assertNotNull(koin.get<UserRepository>())
        // An empty blackbox string fails the test.
        assertTrue(FraudForceManager.getInstance().getBlackbox(app).isNotEmpty())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        // setup() drives create, start and resume, so a splash that finishes itself in any of them
        // fails the next check.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertTrue(!splash.isFinishing)
    }
}
