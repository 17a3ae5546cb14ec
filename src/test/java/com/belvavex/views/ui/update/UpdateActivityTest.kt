/*
 * Sets "xxappupdate" to "1", starts the splash from the launcher intent and follows it to
 * UpdateActivity. It then checks that the splash finishes, that the update message shows, and that
 * the update button sends a market URI for the app's own package.
 */
package com.belvavex.views.ui.update

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.belvavex.views.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubs.run.AppDriver

/** An update flag other than "0" leads from the splash to the update screen, whose button opens the store page. */
class UpdateActivityTest : AppTest() {
    @Test
    fun updateFlagOpensUpdateScreenAndStorePage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        server.setSetting("xxappupdate", "1")
        val splash = AppDriver.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        val update = AppDriver.follow(splash) as UpdateActivity
        assertTrue(splash.isFinishing)
        assertTrue(AppDriver.screenTexts(update).contains(app.getString(R.string.msg_update_app)))

        update.findViewById<View>(R.id.update_now_btn).performClick()
        // Robolectric records the started intent without resolving it, so only its data string is
        // compared.
        assertEquals("market://details?id=${app.packageName}", shadowOf(update).nextStartedActivity.dataString)
    }
}
