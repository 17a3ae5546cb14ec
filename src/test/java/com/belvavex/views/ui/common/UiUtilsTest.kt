/*
 * Checks two UiUtils helpers on their own under Robolectric: the notification posted by
 * addNotification and the dialog built by ShowUrbanDialog. The notification is read back through
 * the shadow NotificationManager, and its tap is simulated by sending its content PendingIntent.
 * The dialog test records the callback's calls in a list and checks the dialog texts, which button
 * is shown, and the browser intent started from the activity.
 */
package com.belvavex.views.ui.common

import android.app.Application
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.belvavex.views.R
import com.belvavex.views.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.run.AppDriver

/** The notification and link dialog helpers that nothing calls yet. */
class UiUtilsTest : AppTest() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun notificationShowsAppNameAndMessageAndItsTapOpensSplashWithMessageAndLink() {
        val link = "https://www.provider.example/rewards"
        // 7 is the notification id, used next to fetch the posted notification from the shadow
        // manager.
        UiUtils.addNotification(app, "Your reward is ready", 7, link)

        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(7)
        // The notification's channel must be registered with the manager, as Android 8 and later
        // require.
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        assertEquals(app.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Your reward is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(R.drawable.ic_launcher_app, notification.smallIcon.resId)

        // Sending the content intent performs the tap, and the shadow application records the
        // activity it starts.
        notification.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
        // The message and link travel to the splash screen as the mess and weblink extras.
        assertEquals("Your reward is ready", opened.getStringExtra("mess"))
        assertEquals(link, opened.getStringExtra("weblink"))
    }

    @Test
    fun urbanDialogVisitsTheLinkThenCallsBack_withoutLinkShowsOneWideOk() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = ArrayList<String>()
        val callback = object : CallBackOkevent.CallBackUrbanDialog {
            override fun onClickVisit(urbanTDialog: Dialog?) {
                // peek checks that the browser was already started when the callback runs, without
                // taking it off the queue for the asserts below.
                calls.add("visit, browser opened: " + (shadowOf(activity).peekNextStartedActivity() != null))
            }
            override fun onClickCancel() { calls.add("cancel") }
        }
        val link = "https://www.provider.example/rewards"

        UiUtils.ShowUrbanDialog(activity, "A new reward is waiting", link, callback)
        var dialog = ShadowDialog.getLatestDialog()
        // With a link the dialog shows the message, then Cancel, then Visit Link, in that order.
        assertEquals(listOf("A new reward is waiting", "Cancel", "Visit Link"), AppDriver.texts(dialog.window!!.decorView))
        dialog.findViewById<TextView>(R.id.visit).performClick()
        ShadowLooper.idleMainLooper()
        // Visit closes the dialog as well as opening the link.
        assertFalse(dialog.isShowing)
        assertEquals(listOf("visit, browser opened: true"), calls)
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(link), browser.data)

        // A null link gives the one-button form of the same dialog.
        UiUtils.ShowUrbanDialog(activity, "Thanks for watching", null, callback)
        dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("Thanks for watching", "OK"), AppDriver.texts(dialog.window!!.decorView))
        val ok = dialog.findViewById<TextView>(R.id.cancel)
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.visit).visibility)
        // With Visit hidden, the remaining button is stretched to the full width and reads OK.
        assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, ok.layoutParams.width)
        ok.performClick()
        assertFalse(dialog.isShowing)
        // That single OK button reports through onClickCancel.
        assertEquals("cancel", calls.last())
    }
}
