/*
 * Declares the analytics events for opening the statistics comparison screen and for comparing two
 * teams within a season.
 */
package com.jalrelix.statistic.compariosn.ui

interface StatisticComparisonAnalytics {
    fun openStatisticComparison(
        screenView: String,
        competitionId: String?
    )

    fun comparisonTeams(
        seasonId: String,
        team1: String,
        team2: String,
        screenView: String,
        competitionId: String? = null,
        conference: String?
    )
}
