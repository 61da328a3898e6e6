/*
 * Declares three analytics calls for opening a team's info, schedule or roster.
 */
package com.jalrelix.teams.ui.details

interface TeamDetailsAnalytics {

    fun openInfo(teamId: String, teamName: String, screenView: String)

    fun openSchedule(teamId: String, teamName: String, screenView: String)

    fun openRoster(teamId: String, teamName: String, screenView: String)
}
