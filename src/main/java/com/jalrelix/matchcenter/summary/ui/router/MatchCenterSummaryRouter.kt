/*
 * Navigation targets the match summary screen can open: the legend, or one player's details.
 */
package com.jalrelix.matchcenter.summary.ui.router

interface MatchCenterSummaryRouter {
    fun openLegendFromMatchCenterSummary()

    fun openPlayerDetailsFromMatchCenterSummary(playerId: String, playerName: String)
}
