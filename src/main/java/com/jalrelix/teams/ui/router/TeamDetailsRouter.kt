/*
 * Declares the screens reachable from team details: player, news, match and video screens, and the
 * profile screen. Each target takes the id or arguments it needs, and the profile call takes a
 * closeAfterLogin flag.
 */
package com.jalrelix.teams.ui.router

import com.jalrelix.match.core.entity.MatchDetailsArguments

interface TeamDetailsRouter {

    fun openPlayerDetailsFromTeamDetails(playerId: String, playerName: String)

    fun openNewsDetailsFromTeamDetails(id: String)

    fun openMatchDetailsFromTeamDetails(matchDetailsArguments: MatchDetailsArguments)

    fun openVideoFromTeamDetails(videoId: String)

    fun openProfileFromTeamDetails(closeAfterLogin: Boolean)
}
