/*
 * Declares navigation from the teams list to a team's details by id or to the profile screen.
 */
package com.jalrelix.teams.ui.router

interface TeamsRouter {

    fun openTeamDetailsFromTeams(teamId: String)

    fun openProfileFromTeams(closeAfterLogin: Boolean)
}
