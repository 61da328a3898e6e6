/*
 * Turns a MatchEntity and screen flags into a MatchUI. The match status decides whether any watch
 * buttons are built. The match's watch type then decides which live button leads and whether
 * platform buttons follow it. A boolean resource decides when login is required, and every click
 * listener is copied from the given MatchClicksHandler.
 */
package com.jalrelix.match.ui.mapper

import android.app.Application
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.R
import com.jalrelix.match.ui.entity.MatchUI
import com.jalrelix.match.ui.utils.MatchClicksHandler

class MatchUIMapper(private val app: Application) {

    /**
     * shouldOpenLogin works like this: when is_conferences_enabled is true, any logged-out user
     * must log in; otherwise only logged-out users on preseason matches must.
     */
    fun mapMatch(
        match: MatchEntity,
        showBoxScoresAndHighlights: Boolean,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler,
        showNblPlus: Boolean = false,
    ): MatchUI =
        MatchUI(
            match = match,
            buttons = when (match.status) {
                MatchEntity.Status.UNKNOWN,
                MatchEntity.Status.PRE_GAME,
                MatchEntity.Status.LIVE,
                -> {
                    // Platform buttons appear only outside preseason and with NBL Plus off. For
                    // example, a regular-season match with showNblPlus false shows ESPN.
                    val showPlatformButtons =
                        match.season != MatchEntity.Season.PRESEASON && !showNblPlus
                    // Kayo also appears for a game of the week even when platform buttons are
                    // hidden, and its flag is true for Sunday daytime, preseason or NBL Plus.
                    // listOfNotNull drops hidden entries and keeps the order ESPN, Kayo,
                    // Channel10.
                    listOfNotNull(
                        MatchUI.Button.Espn.takeIf { showPlatformButtons },
                        MatchUI.Button.Kayo(match.isSundayDaytimeGame || match.season == MatchEntity.Season.PRESEASON || showNblPlus).takeIf { showPlatformButtons || match.isGameOfWeek },
                        MatchUI.Button.Channel10.takeIf { match.isSundayDaytimeGame && !showNblPlus }
                    ).let {
                        // The platform list is it. The Kayo and Live cases put a live button in
                        // front of it. Kayo's live button is always enabled. Live's live button is
                        // enabled only with live video, and it is dropped for a game of the week
                        // unless the match is preseason.
                        when (val watchType = match.watchType) {
                            // Remote-configured buttons replace the platform buttons entirely
                            is MatchEntity.WatchType.Buttons -> listOfNotNull(
                                watchType.mapLiveButton(),
                                watchType.leftButton.mapRemoteButton(),
                                watchType.middleButton.mapRemoteButton(),
                                watchType.rightButton.mapRemoteButton()
                            )
                            is MatchEntity.WatchType.Kayo -> listOfNotNull(
                                match.mapLiveButton(true, showNblPlus),
                            ) + it
                            is MatchEntity.WatchType.Live -> listOfNotNull(
                                match.mapLiveButton(watchType.hasLiveVideo, showNblPlus).takeIf { !match.isGameOfWeek || match.season == MatchEntity.Season.PRESEASON }
                            ) + it
                        }
                    }
                }
                // Finished matches get no buttons at all.
                MatchEntity.Status.FINISHED,
                -> emptyList()
            },
            shouldOpenLogin = if (app.resources.getBoolean(R.bool.is_conferences_enabled)) !isLoggedIn else (match.season == MatchEntity.Season.PRESEASON && !isLoggedIn),
            showBoxScoresAndHighlights = showBoxScoresAndHighlights,
            showNblPlus = showNblPlus,
            onBuyTicketsClickListener = matchClicksHandler.onBuyTicketsClickListener,
            onBoxScoresClickListener = matchClicksHandler.onBoxScoresClickListener,
            onHighlightsClickListener = matchClicksHandler.onHighlightsClickListener,
            onWatchClickListener = matchClicksHandler.onWatchClickListener,
            onEspnClickListener = matchClicksHandler.onEspnClickListener,
            onKayoClickListener = matchClicksHandler.onKayoClickListener,
            onChannel10ClickListener = matchClicksHandler.onChannel10ClickListener,
            onBettingClickListener = matchClicksHandler.onBettingClickListener
        )

    /**
     * A null or invisible broadcaster button maps to null, so listOfNotNull in mapMatch skips it.
     */
    private fun MatchCardButtonsEntity.BroadcasterButton?.mapRemoteButton() =
        this?.takeIf { it.isVisible }?.let { MatchUI.Button.Remote(it) }

    /**
     * URL and video watch buttons both give the same enabled Live button carrying the remote text.
     */
    private fun MatchEntity.WatchType.Buttons.mapLiveButton() = when (val watchButton = watchButton) {
        is MatchEntity.WatchType.Buttons.WatchButton.LiveUrl -> MatchUI.Button.Live(watchButton.text, R.string.match_watch_on_nbl_app, true)
        is MatchEntity.WatchType.Buttons.WatchButton.LiveVideo -> MatchUI.Button.Live(watchButton.text, R.string.match_watch_on_nbl_app, true)
        // With no watch button, only the visible remote buttons remain.
        MatchEntity.WatchType.Buttons.WatchButton.None -> null
    }

    /**
     * No text is passed, only a label id: the YouTube label for preseason without NBL Plus,
     * otherwise the generic watch label.
     */
    private fun MatchEntity.mapLiveButton(isEnabled: Boolean, showNblPlus: Boolean) = MatchUI.Button.Live(
        text = null,
        defaultTextId = if (season == MatchEntity.Season.PRESEASON && !showNblPlus) R.string.match_watch_youtube else R.string.match_watch,
        isEnabled = isEnabled
    )
}
