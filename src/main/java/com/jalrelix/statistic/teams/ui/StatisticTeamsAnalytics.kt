/*
 * Declares analytics events for the team statistics screen: opening it and requesting statistics,
 * each with optional competition and conference values.
 */
package com.jalrelix.statistic.teams.ui

interface StatisticTeamsAnalytics {

    fun openStatisticTeams(screenView: String, competitionId: String? = null, conference: String?)

    fun getStatisticTeams(seasonId: String,
                          isAvarage: Boolean,
                          screenView: String,
                          competitionId: String? = null,
                          conference: String?)
}
