/*
 * Starts the app from the splash with onboarding marked shown, taps story groups in HOME's story
 * bar and checks the dialog each story opens in. openedStory polls Robolectric's latest dialog
 * until a different one is showing, so the second story cannot be mistaken for the first. The
 * first group's call-to-action must start an activity carrying the ticket link. Tapping the second
 * group's text layer must only close its dialog.
 */
package com.jalrelix.nbl1

import android.app.Dialog
import com.fentavio.storyly.StorylyView
import com.jalrelix.home.ui.R as HomeR
import com.jalrelix.nbl1.AppHarness.idleUntil
import com.jalrelix.nbl1.AppHarness.setOnboardingShown
import com.jalrelix.nbl1.AppHarness.startFromSplash
import com.jalrelix.nbl1.AppHarness.tap
import com.jalrelix.nbl1.AppHarness.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** HOME's story bar: a tapped group's story shown through the story presenter, its call-to-action layer opening its link. */
class StoriesJourneyTest : AppTest() {

    /**
     * The identity check against previous, together with isShowing, rejects an earlier dialog that
     * getLatestDialog still returns; pass null for the first story.
     */
    private fun openedStory(previous: Dialog?): Dialog = idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it !== previous && it.isShowing } }

    @Test
    fun aTappedGroupShowsItsStoryLayersAndOnlyItsCallToActionOpensTheLink() {
        setOnboardingShown(true)
        val main = startFromSplash()
        val bar = idleUntil { main.findViewById<StorylyView>(HomeR.id.storyly)?.takeIf { "Game day" in texts(it) } }

        tap(bar, "Game day")
        val gameDay = openedStory(null)
        val layers = gameDay.window!!.decorView
        assertEquals(listOf("Tip-off tonight at 7pm", "Get tickets"), idleUntil { texts(layers).takeIf { it.size == 2 } })
        // No activity has started yet, so the intent read after the tap can only come from the
        // call-to-action.
        assertNull(shadowOf(main).nextStartedActivity)
        tap(layers, "Get tickets")
        assertEquals("https://tickets.example/tickets", idleUntil { shadowOf(main).nextStartedActivity }.dataString)
        gameDay.onBackPressed()
        assertFalse(gameDay.isShowing)

        tap(bar, "Highlights")
        val highlights = openedStory(gameDay)
        assertEquals(listOf("Round 1: the best plays"), idleUntil { texts(highlights.window!!.decorView).takeIf { it.isNotEmpty() } })
        // Tapping a plain text layer dismisses the story and starts nothing, unlike the
        // call-to-action above.
        tap(highlights.window!!.decorView, "Round 1: the best plays")
        assertFalse(highlights.isShowing)
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
