/*
 * Turns clicks on matches, tickets, broadcasters and betting offers into navigation by sending
 * each one to one of the callbacks given to the constructor. Each listener is a property built
 * once, when the handler is created, and it keeps those callbacks. The watch and broadcaster
 * listeners branch on the match's watch type, so the same tap can open a video, a URL or nothing.
 */
package com.jalrelix.match.ui.utils

import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchBettingEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.entity.MatchUI

class MatchClicksHandler(
    private val kayoType: BroadcastUrlsEntity.KayoType,
    openUrl: (String?) -> Unit,
    openVideoById: (String) -> Unit,
    openMatch: (arguments: MatchDetailsArguments) -> Unit,
    openLogin: () -> Unit,
) {

    /**
     * A row tap opens the default details page for the cell's match. The box score and highlights
     * listeners open the same screen at a chosen page.
     */
    val onMatchClickListener: (ClickItem<MatchUI>) -> Unit = { click ->
        openMatch(MatchDetailsArguments.forMatch(click.item.match))
    }

    /**
     * openUrl takes a nullable string, so a missing ticket URL still reaches that callback, which
     * must deal with it.
     */
    val onBuyTicketsClickListener: (MatchEntity) -> Unit = { match ->
        openUrl(match.ticketUrl)
    }

    val onBoxScoresClickListener: (MatchEntity) -> Unit = { match ->
        openMatch(MatchDetailsArguments.forType(match, MatchDetailsArguments.PageType.BOX_SCORE))
    }

    val onHighlightsClickListener: (MatchEntity) -> Unit = { match ->
        openMatch(MatchDetailsArguments.forType(match, MatchDetailsArguments.PageType.HIGHLIGHTS))
    }

    val onWatchClickListener: (MatchUI) -> Unit = { match ->
        if (match.shouldOpenLogin) {
            openLogin()
        } else {
            when (val watchType = match.match.watchType) {
                is MatchEntity.WatchType.Live -> {
                    // A live match without a video id does nothing.
                    watchType.videoId?.let { openVideoById(it) }
                }
                is MatchEntity.WatchType.Kayo -> {
                    // nothing to open
                }
                is MatchEntity.WatchType.Buttons -> {
                    // The Buttons type has one watch button, and its None case leads to no action.
                    when (val watchButton = watchType.watchButton) {
                        MatchEntity.WatchType.Buttons.WatchButton.None -> {
                            // do nothing
                        }
                        is MatchEntity.WatchType.Buttons.WatchButton.LiveUrl -> {
                            openUrl(watchButton.url)
                        }
                        is MatchEntity.WatchType.Buttons.WatchButton.LiveVideo -> {
                            openVideoById(watchButton.videoId)
                        }
                    }
                }
            }
        }
    }

    val onEspnClickListener: (MatchEntity) -> Unit = { match ->
        when (val watchType = match.watchType) {
            is MatchEntity.WatchType.Live -> {
                // nothing to open
            }
            is MatchEntity.WatchType.Kayo -> {
                // nothing to open
            }
            is MatchEntity.WatchType.Buttons -> {
                // ESPN, Kayo and channel 10 use the left, middle and right buttons. If a button is
                // missing, null is still passed to openUrl and the call is not skipped.
                openUrl(watchType.leftButton?.url)
            }
        }
    }

    val onKayoClickListener: (MatchEntity) -> Unit = { match ->
        when (val watchType = match.watchType) {
            is MatchEntity.WatchType.Live -> {
                // nothing to open
            }
            is MatchEntity.WatchType.Kayo -> {
                // Only the Kayo type has its own url. Live matches are ignored by all three
                // broadcaster listeners.
                openUrl(watchType.url)
            }
            is MatchEntity.WatchType.Buttons -> {
                openUrl(watchType.middleButton?.url)
            }
        }
    }

    val onChannel10ClickListener: (MatchEntity) -> Unit = { match ->
        when (val watchType = match.watchType) {
            is MatchEntity.WatchType.Live -> {
                // nothing to open
            }
            is MatchEntity.WatchType.Kayo -> {
                // nothing to open
            }
            is MatchEntity.WatchType.Buttons -> {
                openUrl(watchType.rightButton?.url)
            }
        }
    }

    val onBettingClickListener: (MatchBettingEntity) -> Unit = { betting ->
        openUrl(betting.url)
    }
}
