package com.jalrelix.nbl1

import com.jalrelix.stubserver.League
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Base of the app tests: the stand-in league server for each class, Koin stopped after each test (the app starts it again). */
@RunWith(RobolectricTestRunner::class)
@Config(application = NBL1Application::class)
abstract class AppTest {

    companion object {
        /**
         * One server per class: every test of the class shares the same league.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            AppHarness.startServer()
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            AppHarness.stopServer()
        }
    }

    /** The league the stand-in serves, to compare against: its data is fixed but for the clock it was made at. */
    protected val league: League get() = AppHarness.league

    @After
    fun tearDown() {
        // Each test's application starts Koin again, and starting Koin fails while it is still
        // running.
        stopKoin()
    }
}
