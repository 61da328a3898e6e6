/*
 * Navigation contract for leaving standings toward team details or profile.
 */
package com.jalrelix.standings.ui.router

interface StandingsRouter {
    fun openTeamDetailsFromStandings(teamId: String)
    fun openProfileFromStandings(closeAfterLogin: Boolean)
}
