/*
 * Declares navigation from season statistics to full stats, then on to a player's details.
 */
package com.jalrelix.statistic.players.ui.router

interface StatsPlayersRouter {
    fun openFullStatsFromStatistic(seasonId: String, name: String, typeName: String?)
    fun openPlayerDetailsFromFullStats(playerId: String, playerName: String)
}
