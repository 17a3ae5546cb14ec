// Drives the app under Robolectric the way Android would: starts activities from the intents the app sends,
// waits for the app's background work (real threads) while running the main looper, and reads or captures
// what a screen shows. Used by the start command (StartApp) and the tests.
package stubs.run

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

object AppDriver {

    /** Runs the main looper until [done] holds or [timeoutMs] passes; true when it holds. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            if (done()) return true
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
        return done()
    }

    /** Waits for [from] to start another activity, then creates and shows that activity as Android would. */
    fun follow(from: Activity, timeoutMs: Long = 10_000): Activity? {
        var next: Intent? = null
        waitFor(timeoutMs) { next = shadowOf(from).nextStartedActivity; next != null }
        return next?.let { launch(it) }
    }

    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /** The visible texts of a view tree, one a line: what the screen shows. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) {
                val t = v.text?.toString()?.trim().orEmpty()
                val h = v.hint?.toString()?.trim().orEmpty()
                if (t.isNotEmpty()) out.add(t) else if (h.isNotEmpty()) out.add("[$h]")
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** Everything on screen: the activity's window and any dialog windows over it. */
    fun screenTexts(activity: Activity): List<String> {
        val roots = ArrayList<View>()
        roots.add(activity.window.decorView)
        org.robolectric.shadows.ShadowDialog.getShownDialogs()
            .filter { it.isShowing }.forEach { roots.add(it.window!!.decorView) }
        return roots.flatMap { texts(it) }
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun currentFragment(activity: FragmentActivity, id: Int) =
        activity.supportFragmentManager.findFragmentById(id)
}
