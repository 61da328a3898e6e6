/*
 * Declares the analytics events for opening the player statistics screen and loading a season's
 * statistics.
 */
package com.jalrelix.statistic.players.ui

interface StatisticPlayersAnalytics {

    fun openStatisticPlayers(screenView: String, competitionId: String? = null, conference: String?)

    fun getStatisticPlayers(
        seasonId: String,
        screenView: String,
        competitionId: String? = null,
        conference: String?
    )
}
