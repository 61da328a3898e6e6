/*
 * Drives a StorylyView end to end under Robolectric. A helper builds the view with a listener and
 * a custom group view factory, idles the main looper and lays the view out at 1080×300. Each test
 * then checks what reached the listener and which groups were populated. StoryServer's shared
 * answer decides what loading returns, and tearDown puts it back after each test.
 */
package com.fentavio.storyly

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.fentavio.storyly.config.StorylyConfig
import com.fentavio.storyly.config.styling.group.StoryGroupView
import com.fentavio.storyly.config.styling.group.StoryGroupViewFactory
import com.fentavio.storyly.config.styling.group.StorylyStoryGroupStyling
import com.fentavio.storyly.server.StoryServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class StorylyViewTest {

    /**
     * Every group handed to populateView in the custom group view, in call order.
     */
    private val shown = mutableListOf<StoryGroup>()
    /**
     * Listener callbacks in order: a group list on load, or a message string on failure.
     */
    private val events = mutableListOf<Any>()

    private val listener = object : StorylyListener {
        override fun storylyLoaded(storylyView: StorylyView, storyGroupList: List<StoryGroup>, dataSource: StorylyDataSource) {
            events.add(storyGroupList)
        }

        override fun storylyLoadFailed(storylyView: StorylyView, errorMessage: String) {
            events.add(errorMessage)
        }
    }

    private fun storylyView(token: String) = StorylyView(RuntimeEnvironment.getApplication()).apply {
        val context = context
        // The listener is set before storylyInit is assigned, so nothing reported during loading
        // is missed.
        setStorylyListener(listener)
        storylyInit = StorylyInit(
            token,
            StorylyConfig.Builder().setStoryGroupStyling(
                StorylyStoryGroupStyling.Builder().setCustomGroupViewFactory(object : StoryGroupViewFactory() {
                    override fun createView() = object : StoryGroupView(context) {
                        override fun populateView(storyGroup: StoryGroup?) {
                            storyGroup?.let { shown += it }
                        }
                    }
                }).build()
            ).build()
        )
        // Runs the work posted to the main looper; measure and layout then give the bar a size, so
        // group views can be created and populated.
        shadowOf(Looper.getMainLooper()).idle()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 300)
    }

    @After
    fun tearDown() {
        // StoryServer.answer is shared across tests, so resetting it keeps a failing answer from
        // leaking into the next one.
        StoryServer.answer = StoryServer.STORED
    }

    @Test
    fun `bar shows the stand-in's groups for the home token`() {
        storylyView(RuntimeEnvironment.getApplication().getString(com.jalrelix.home.ui.R.string.storyly_circles_id))
        val groups = StoryServer.getStoryGroups("storyly_circles_token", null)
        assertEquals(listOf("Game day", "Highlights"), groups.map { it.title })
        // The listener got exactly one callback, carrying the same list.
        assertEquals(listOf<Any>(groups), events)
        assertEquals(groups, shown)
    }

    @Test
    fun `a failed load reaches storylyLoadFailed`() {
        // The thrown exception's message is what storylyLoadFailed receives.
        StoryServer.answer = { _, _ -> throw IOException("offline") }
        storylyView("cards")
        assertEquals(listOf<Any>("offline"), events)
    }
}
