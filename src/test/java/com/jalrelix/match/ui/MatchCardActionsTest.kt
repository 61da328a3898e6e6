/*
 * Maps one LIVE match through MatchUIMapper with a MatchClicksHandler whose callbacks append what
 * they receive to actions. The test then fires each card listener and compares the whole sequence.
 * The match is mapped twice, differing only in the third argument. One resulting watch listener
 * plays the video and the other asks for login. A FINISHED match is mapped too, to check that it
 * gets no buttons.
 */
package com.jalrelix.match.ui

import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.ui.entity.MatchUI
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MatchCardActionsTest {
    private val actions = mutableListOf<Any>()
    /**
     * In order, the callbacks record a URL, a video id, the MatchDetailsArguments object itself
     * and a login request. actions keeps them in call order.
     */
    private val handler = MatchClicksHandler(
        BroadcastUrlsEntity.KayoType.SCHEDULE,
        { url -> actions += "url:$url" },
        { id -> actions += "video:$id" },
        { arguments -> actions += arguments },
        { actions += "login" },
    )
    private val mapper = MatchUIMapper(RuntimeEnvironment.getApplication())

    /**
     * Fixture f1 with the given status, a ticket URL and a Live watch type carrying videoId.
     */
    private fun match(status: MatchEntity.Status, videoId: String?) = MatchEntity(
        "f1", null, "s1", "NBL1", MatchEntity.Round.Number("1"), null, MatchEntity.Season.SEASON,
        MatchEntity.Type.REGULAR, status, null, null, 0L, null, false, "0", TeamEntity("h", "H", null), "0",
        TeamEntity("a", "A", null), "https://tickets/f1", MatchEntity.WatchType.Live(videoId), null, false,
    )

    @Test
    fun cardOpensMatchAndShortcutsBuysTicketsAndWatchesLiveOrAsksToLogIn() {
        val live = match(MatchEntity.Status.LIVE, "v1")
        val loggedIn = mapper.mapMatch(live, true, true, handler, true)
        val loggedOut = mapper.mapMatch(live, true, false, handler, true)

        // The match click goes through the handler itself and the others through the mapped cards.
        // The box-scores listener is expected to open details on the BOX_SCORE page.
        handler.onMatchClickListener(ClickItem(loggedIn))
        loggedIn.onBoxScoresClickListener(live)
        loggedIn.onBuyTicketsClickListener(live)
        loggedIn.onWatchClickListener(loggedIn)
        loggedOut.onWatchClickListener(loggedOut)

        assertEquals(
            listOf(
                MatchDetailsArguments.forMatch(live),
                MatchDetailsArguments.forType(live, MatchDetailsArguments.PageType.BOX_SCORE),
                "url:https://tickets/f1",
                "video:v1",
                "login",
            ),
            actions,
        )
        // a live game with a stream shows an enabled watch button; a finished one shows none
        assertEquals(true, loggedIn.buttons.filterIsInstance<MatchUI.Button.Live>().single().isEnabled)
        // The same stream on a FINISHED match yields no buttons at all.
        assertEquals(emptyList<Any>(), mapper.mapMatch(match(MatchEntity.Status.FINISHED, "v1"), true, true, handler, true).buttons)
    }
}
