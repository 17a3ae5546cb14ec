// The start command: starts the stand-in server, then the app as Android starts it from the manifest
// (the Application, then the launcher activity) under Robolectric, follows the screens the app opens by
// itself, prints what each screen shows and saves a screenshot of each under target/.
// Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package stubs.run

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.CompanionUserService
import stubs.server.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    companion object {
        @JvmStatic
        @org.junit.BeforeClass
        fun server() {
            StubServer.shared().applySettings()
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The companion app answers the splash's bind, signed out (no member), so Login shows its form.
        CompanionUserService.install(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        var screen: Activity? = AppDriver.launch(launch)
        var n = 0
        // At most four screens are shown, so the run ends even if the app keeps opening new ones.
        while (screen != null && n < 4) {
            AppDriver.waitFor(3_000) { false }
            show(screen, ++n)
            screen = AppDriver.follow(screen, 15_000)
        }
    }

    private fun show(activity: Activity, n: Int) {
        val file = File("target/start-$n-${activity.javaClass.simpleName}.png")
        AppDriver.screenshot(activity, file)
        println("=== Screen $n: ${activity.javaClass.name}")
        AppDriver.screenTexts(activity).forEach { println("  $it") }
        println("  (screenshot: $file)")
    }
}
