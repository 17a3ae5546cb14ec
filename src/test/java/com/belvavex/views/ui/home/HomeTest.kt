/*
 * Tests Home's side drawer and its partner-app list handling under Robolectric. signIn creates an
 * account on the StubServer and stores the session through the app's Koin UserRepository before
 * Home starts, so Home opens for a logged-in member. earnReward calls the server's token, feed and
 * ad-callback endpoints over HTTP, which gives the daily meter earnings to show. frames steps the
 * main looper and draws the window until a condition holds, so the drawer's slide and list layout
 * settle before anything is read. The other tests call Home's response handler and filterList
 * directly and read its private featuredList and moreList by reflection.
 */
package com.belvavex.views.ui.home

import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.belvavex.views.AppTest
import com.belvavex.views.R
import com.belvavex.views.model.local.preference.ApiPreference
import com.belvavex.views.model.remote.ApiResponse
import com.belvavex.views.model.repo.UserRepository
import com.belvavex.views.model.response.SwagbucksApps
import com.belvavex.views.model.response.SwagbucksAppsList
import com.belvavex.views.model.response.User
import com.belvavex.views.ui.account.MyAccount
import com.belvavex.views.ui.login.LoginActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.run.AppDriver
import stubs.server.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Registers and logs in a member on the stand-in server and saves the session as login does (saveUser). */
internal fun signIn(server: StubServer, email: String): User {
    val user = User().apply {
        status = 200
        memberId = server.addAccount(email, "secret12")
        token = server.login(email)
        userName = email.substringBefore('@')
        countryCode = "US"
        loggedIn = true
    }
    // GlobalContext.get() needs a started Koin context, so this only works inside a test whose
    // setup has started the app's graph.
    GlobalContext.get().koin.get<UserRepository>().saveUser(user)
    return user
}

/** Opens Home the way the app does (Home.open) and shows it. */
internal fun openHome(): Home {
    val app = ApplicationProvider.getApplicationContext<Application>()
    Home.open(app)
    // Home.open only queues an intent on the application; nextStartedActivity takes that intent
    // off the shadow's queue and launches it, so any extras that Home.open adds are kept.
    return AppDriver.launch(shadowOf(app).nextStartedActivity) as Home
}

/** The drawer's daily goal meter and partner apps, tapping an app, and the My Account button. */
class HomeTest : AppTest() {

    /** Runs the main looper as a display would while the drawer slides: time passes and frames are drawn. */
    private fun frames(home: Home, done: () -> Boolean): Boolean {
        val root = home.window.decorView
        // The bitmap takes the decor view's size, so the window must already be laid out; a width
        // or height of zero makes createBitmap throw.
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        return AppDriver.waitFor {
            // Each pass moves the main looper clock forward 16 ms, about one frame at 60 Hz, and
            // then draws the tree, so animations and RecyclerView layout advance as they would on
            // a device; the result is whatever waitFor returns for done().
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.draw(canvas)
            done()
        }
    }

    /** Earns the member a reward on the stand-in server as a watched ad does: feed token, ad, the ad's callback. */
    private fun earnReward(memberId: String) {
        // With one view per reward, the single ad callback below is enough to credit one reward.
        server.setViewsPerReward(1)
        // doOutput makes the request a POST that carries the map as JSON, and the reply is parsed
        // as a JSON object; a 4xx or 5xx reply makes inputStream throw, so any refusal fails the
        // test here.
        fun post(path: String, body: Map<String, String>) = (URL(server.url() + path).openConnection() as HttpURLConnection).run {
            doOutput = true
            outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
            JsonParser.parseString(inputStream.reader().readText()).asJsonObject
        }
        // The feed request needs a token issued for this member, so the token call has to come
        // first.
        val token = post("/mobile/token", mapOf("memberID" to memberId, "PublisherID" to "p", "Key" to "k"))["token"].asString
        // Only the first ad in the feed is used; a plain GET of its callback URL is what counts
        // the view.
        val ad = post("/feed/?type=mobileads", mapOf("Token" to token))["Ads"].asJsonArray[0].asJsonObject
        URL(ad["callback"].asString).readText()
    }

    /**
     * Gives one list of visible texts per attached child row, in child order; it only covers rows
     * that RecyclerView has laid out.
     */
    private fun rowTexts(list: RecyclerView) = (0 until list.childCount).map { AppDriver.texts(list.getChildAt(it)) }

    @Test
    fun drawerShowsMeterAndPartnerAppsAndOpensThem() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        earnReward(signIn(server, "ann@example.com").memberId)
        // Installing com.example.dailypolls with a MAIN/LAUNCHER activity lets the package manager
        // resolve a launch intent for it, and tapping the first featured row is expected to start
        // that intent.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.example.dailypolls" })
        val main = ComponentName("com.example.dailypolls", "com.example.dailypolls.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val home = openHome()
        val nav = home.mBinding!!.navigationItem

        home.findViewById<View>(R.id.btnRightMenu).performClick()
        // Waiting for three rows in the second list shows that the app list has loaded and been
        // laid out, not only that the drawer has opened.
        assertTrue(frames(home) { nav.listItems.moreRecyclerView.childCount == 3 })
        assertTrue(home.mBinding!!.drawerLayout.isDrawerOpen(nav.root))
        // apm-28: 5 earned today of a goal of 60 (5 points for each of 12 daily views).
        assertEquals(listOf("5", "SB EARNED TODAY"), AppDriver.texts(nav.swagbucks.root))
        assertEquals(listOf("TODAY'S GOAL", "5 / 60", "SB EARNED TODAY"), AppDriver.texts(nav.goalFirst.root))
        assertEquals(listOf("55 more to reach today's goal"), AppDriver.texts(nav.goalSecond.root))
        // apm-53 without this app's own entry: featured first, then the rest; a given text_two is kept.
        assertEquals(listOf(
            listOf("Daily Polls", "Answer polls, earn points", "KEEP EARNING", "OPEN"),
            listOf("Shop & Earn", "Cash back on purchases", "NEW", "GET")), rowTexts(nav.listItems.recyclerView))
        assertEquals(listOf("Search Rewards", "Game Points", "Receipt Scan"), rowTexts(nav.listItems.moreRecyclerView).map { it[0] })
        assertTrue(rowTexts(nav.listItems.moreRecyclerView).all { it.takeLast(2) == listOf("DOWNLOAD NOW", "GET") })

        // The installed app's row starts its launcher activity, while a row for an app that is not
        // installed opens a market details link for its package.
        nav.listItems.recyclerView.getChildAt(0).performClick()
        val launched = shadowOf(home).nextStartedActivity
        assertEquals(main, launched.component)
        assertTrue(launched.hasCategory(Intent.CATEGORY_LAUNCHER))
        nav.listItems.moreRecyclerView.getChildAt(1).performClick()
        assertEquals("market://details?id=com.example.gamepoints", shadowOf(home).nextStartedActivity.dataString)

        // btnMenu is the left button, and it opens MyAccount rather than the drawer.
        home.findViewById<View>(R.id.btnMenu).performClick()
        assertEquals(MyAccount::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    /** apm-28 gets the saved activate flag, and its answer is saved in its place. */
    @Test
    fun dailyMeterSendsTheSavedActivateFlag() {
        signIn(server, "dee@example.com")
        val prefs = GlobalContext.get().koin.get<ApiPreference>()
        prefs.prefSaveActivate(true)
        val home = openHome()
        home.findViewById<View>(R.id.btnRightMenu).performClick()
        // The meter binding gets its value only after the answer arrives, so the test waits for it
        // before it reads the saved flag.
        assertTrue(frames(home) { home.mBinding!!.navigationItem.goalFirst.dailymeter != null })
        assertTrue(prefs.prefGetActivate())
    }

    @Test
    fun appsListErrorStatuses() {
        signIn(server, "bob@example.com")
        val home = openHome()
        // answer wraps a list that has only status and message set in a SUCCESS response, so the
        // handler takes its error branches without any network call.
        fun answer(status: Int, message: String) = home.handleSwagBuckAppListResponse(ApiResponse(ApiResponse.Status.SUCCESS,
            SwagbucksAppsList().apply { this.status = status; this.message = message }, null))

        // Another non-200 status shows the server's message.
        answer(500, "The apps list is not available.")
        assertTrue(AppDriver.screenTexts(home).contains("The apps list is not available."))
        // Dismissing the dialog makes sure that getLatestDialog below returns the logged-out
        // warning and not this one.
        ShadowDialog.getLatestDialog().dismiss()
        // 400: the logged-out warning, whose button logs out and opens Login.
        answer(400, "Not logged in.")
        assertTrue(AppDriver.screenTexts(home).contains("Your session has ended. Please log in again."))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        // The Login start comes after the logout work, so waitFor polls the started-activity
        // queue; next is filled inside the lambda because nextStartedActivity removes what it
        // returns.
        assertTrue(AppDriver.waitFor { next = shadowOf(home).nextStartedActivity; next != null })
        assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
    }

    @Test
    fun labelRuleAndSplit() {
        signIn(server, "cy@example.com")
        // Only dailypolls is installed; com.example.absent is not, and a null bundle id cannot
        // match any package.
        shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.example.dailypolls" })
        val home = openHome()
        fun app(id: Int, bundle: String?, label: String?, featured: Boolean) =
            SwagbucksApps().apply { appid = id; bundleid = bundle; text_two = label; isFeatured = featured }
        // The five apps cover each case: installed with no label, absent with an empty label, no
        // bundle id, installed with a given label, and absent with no label; app 3, for example,
        // is not installed and so gets "DOWNLOAD NOW".
        val list = arrayListOf(app(1, "com.example.dailypolls", null, true), app(2, "com.example.absent", "", false),
            app(3, null, null, true), app(4, "com.example.dailypolls", "NEW", false), app(5, "com.example.absent", null, false))
        home.handleSwagBuckAppListResponse(ApiResponse(ApiResponse.Status.SUCCESS,
            SwagbucksAppsList().apply { status = 200; this.list = list }, null))

        // A missing or empty label comes from the installed state; a given label stays.
        assertEquals(listOf(true, false, false, true, false), list.map { it.installed })
        assertEquals(listOf("KEEP EARNING", "DOWNLOAD NOW", "DOWNLOAD NOW", "NEW", "DOWNLOAD NOW"), list.map { it.text_two })
        // filterList splits by isFeatured in order; an empty list gives two empty parts.
        @Suppress("UNCHECKED_CAST")
        fun part(name: String) = (Home::class.java.getDeclaredField(name).apply { isAccessible = true }
            .get(home) as List<SwagbucksApps>).map { it.appid }
        assertEquals(listOf(1, 3), part("featuredList"))
        assertEquals(listOf(2, 4, 5), part("moreList"))
        // A second call with an empty list replaces both parts, so stale entries from the first
        // call would show up here.
        home.filterList(ArrayList())
        assertEquals(listOf<Int>(), part("featuredList") + part("moreList"))
    }
}
