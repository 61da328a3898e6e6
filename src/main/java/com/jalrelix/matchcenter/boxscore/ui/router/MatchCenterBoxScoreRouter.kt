/*
 * Interface for the two navigation requests a box-score screen can make.
 */
package com.jalrelix.matchcenter.boxscore.ui.router

interface MatchCenterBoxScoreRouter {
    fun openLegendFromMatchCenterBox()
    fun openPlayerDetailsFromMatchCenterBox(playerId: String, playerName: String)
}
