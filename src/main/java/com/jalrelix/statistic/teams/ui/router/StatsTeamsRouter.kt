/*
 * Navigation calls from team statistics: the legend, or a team's details by id.
 */
package com.jalrelix.statistic.teams.ui.router

interface StatsTeamsRouter {

    fun openLegendFromStatistic()

    fun openTeamDetailsFromStatistics(teamId: String)
}
