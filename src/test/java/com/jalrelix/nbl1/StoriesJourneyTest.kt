package com.jalrelix.nbl1

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import com.fentavio.storyly.StorylyView
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.setOnboardingShown
import com.jalrelix.nbl1.AppHarness.startFromSplash
import com.jalrelix.nbl1.AppHarness.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** HOME's story bar: a tapped group's story shown through the story presenter, its call-to-action layer opening its link. */
class StoriesJourneyTest : AppTest() {

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /** Taps the clickable view under [root] that shows just [text]. */
    private fun tap(root: View, text: String) = idleUntil { root.all().firstOrNull { it.isClickable && texts(it) == listOf(text) } }.performClick()

    private fun openedStory(previous: Dialog?): Dialog = idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it !== previous && it.isShowing } }

    @Test
    fun aTappedGroupShowsItsStoryLayersAndOnlyItsCallToActionOpensTheLink() {
        setOnboardingShown(true)
        val main = startFromSplash()
        val bar = idleUntil { main.window.decorView.all().filterIsInstance<StorylyView>().firstOrNull { "Game day" in texts(it) } }

        tap(bar, "Game day")
        val gameDay = openedStory(null)
        val layers = gameDay.window!!.decorView
        assertEquals(listOf("Tip-off tonight at 7pm", "Get tickets"), idleUntil { texts(layers).takeIf { it.size == 2 } })
        assertNull(shadowOf(main).nextStartedActivity)
        tap(layers, "Get tickets")
        assertEquals("https://tickets.example/tickets", idleUntil { shadowOf(main).nextStartedActivity }.dataString)
        gameDay.onBackPressed()
        assertFalse(gameDay.isShowing)

        tap(bar, "Highlights")
        val highlights = openedStory(gameDay)
        assertEquals(listOf("Round 1: the best plays"), idleUntil { texts(highlights.window!!.decorView).takeIf { it.isNotEmpty() } })
        tap(highlights.window!!.decorView, "Round 1: the best plays")
        assertFalse(highlights.isShowing)
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
