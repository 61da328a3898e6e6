/*
 * Holds one team's standings row as display values, mostly nullable preformatted strings, plus a
 * betting entry and the callback to run when it is clicked.
 */
package com.jalrelix.standings.ui.models

import com.jalrelix.standings.core.entity.StandingBettingEntity

/**
 * The click listener takes part in equals and hashCode, so otherwise identical rows built with
 * different callback instances compare unequal.
 */
data class StandingsUI(
    val rank: String?,
    val teamId: String,
    val teamName: String?,
    val teamLogo: String?,
    val showBetting: Boolean,
    val betting: StandingBettingEntity?,
    val onBettingClickListener: (StandingBettingEntity) -> Unit,
    val played: String?,
    val percentageWon: String?,
    val matchesWon: String?,
    val matchesLost: String?,
    val pointsFor: String?,
    val pointsAgainst: String?,
    val percentage: String?,
    val last3: String?,
    val streak: String?,
    val homeWins: String?,
    val homeLosses: String?,
    val awayWins: String?,
    val awayLosses: String?,
    val isFavorite: Boolean,
    val accentColor: Int?
)
