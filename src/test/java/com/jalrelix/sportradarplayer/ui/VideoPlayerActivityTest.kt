package com.jalrelix.sportradarplayer.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.jalrelix.nbl.ui.di.uiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * The player screen for a video id: the licence check runs, is refused, and the player shows its licence error.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerActivityTest {

    @Before
    fun setUp() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(uiModule) }
    }

    @After
    fun tearDown() = stopKoin()

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun refusedLicenceEndsInTheNoValidLicenceError() {
        val intent = VideoPlayerActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), "42")
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val container = controller.get().findViewById<ViewGroup>(R.id.playerContainer)

        // The licence answer comes back on the main thread; then the player lays out and checks it
        val deadline = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(20)
        while (container.texts().none { it.contains("licence") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            container.layout(0, 0, 1280, 720)
            container.viewTreeObserver.dispatchOnGlobalLayout()
        }

        assertEquals(listOf("No valid player licence"), container.texts().filter { it.contains("licence") })
        controller.pause().destroy()
    }
}
