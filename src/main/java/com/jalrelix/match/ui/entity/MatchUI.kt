/*
 * Holds one match with its display flags, the buttons to show and a callback for each click
 * action.
 */
package com.jalrelix.match.ui.entity

import com.jalrelix.match.core.entity.MatchBettingEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.match.core.entity.MatchEntity

/**
 * Only onWatchClickListener receives the whole MatchUI, including its flags and buttons; the other
 * callbacks receive the match or its betting data.
 */
data class MatchUI(
    val match: MatchEntity,
    val buttons: List<Button>,
    val shouldOpenLogin: Boolean,
    val showBoxScoresAndHighlights: Boolean,
    val showNblPlus: Boolean,
    val onBuyTicketsClickListener: (MatchEntity) -> Unit,
    val onBoxScoresClickListener: (MatchEntity) -> Unit,
    val onHighlightsClickListener: (MatchEntity) -> Unit,
    val onWatchClickListener: (MatchUI) -> Unit,
    val onEspnClickListener: (MatchEntity) -> Unit,
    val onKayoClickListener: (MatchEntity) -> Unit,
    val onChannel10ClickListener: (MatchEntity) -> Unit,
    val onBettingClickListener: (MatchBettingEntity) -> Unit,
) {
    /**
     * Sealed, so an exhaustive when must handle all five variants; Espn and Channel10 carry no
     * data.
     */
    sealed class Button {
        data class Live(
            val text: String?,
            val defaultTextId: Int,
            val isEnabled: Boolean,
        ) : Button()

        data class Kayo(val isFreebies: Boolean) : Button()
        data class Remote(val button: MatchCardButtonsEntity.BroadcasterButton) : Button()
        object Espn : Button()
        object Channel10 : Button()
    }
}
