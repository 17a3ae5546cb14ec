package com.belvavex.views

import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import java.util.Collections

/** Base of the app's tests: the stand-in server runs and the app starts from its manifest for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // JUnit 4 needs a static @BeforeClass method, hence @JvmStatic in the companion.
            StubServer.shared().applySettings()
        }
    }

    protected val server: StubServer get() = StubServer.shared()

    @Before
    fun resetServer() {
        // Reset before each test, so stubbing from one test does not leak into the next.
        server.applySettings().reset()
    }

    @After
    fun stopApp() {
        // Each test starts the app again, and startKoin fails while a Koin context is still
        // running.
        stopKoin()
    }

    /** Runs [block]; returns what other threads threw meanwhile, each of which ends the app on a device. */
    protected fun uncaught(block: () -> Unit): List<Throwable> {
        // Synchronized because the handler runs on the threads that threw.
        val thrown = Collections.synchronizedList(ArrayList<Throwable>())
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        // Restored in finally, so a failing block does not leave the handler set for later tests.
        try { block() } finally { Thread.setDefaultUncaughtExceptionHandler(before) }
        return thrown
    }
}
