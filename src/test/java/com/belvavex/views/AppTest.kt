package com.belvavex.views

import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** Base of the app's tests: the stand-in server runs and the app starts from its manifest for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.shared().applySettings()
        }
    }

    protected val server: StubServer get() = StubServer.shared()

    @Before
    fun resetServer() {
        server.applySettings().reset()
    }

    @After
    fun stopApp() {
        stopKoin()
    }
}
