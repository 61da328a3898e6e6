/*
 * Gathers the cross-feature navigation calls shared by the app's flow routers into one abstract
 * base. The constructor builds five feature routers around a single NavigationFlowNavigator. Each
 * interface method is a one-line expression body that forwards its arguments unchanged to exactly
 * one of them. Which delegate gets a call depends on the screen the navigation starts from, named
 * in the method's suffix, not on the destination. Subclasses add their own screen-specific methods
 * and declare the navigator property themselves.
 */
package com.jalrelix.nbl1.routers.features.main

import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.navigation.ui.routers.FlowRouter
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.nbl1.routers.features.matchcenter.Nbl1MatchCenterRouter
import com.jalrelix.nbl1.routers.features.matchcenter.Nbl1MatchCenterRouterImpl
import com.jalrelix.nbl1.routers.features.profile.Nbl1ProfilePreferencesRouterImpl
import com.jalrelix.nbl1.routers.features.stats.Nbl1StatsRouter
import com.jalrelix.nbl1.routers.features.stats.Nbl1StatsRouterImpl
import com.jalrelix.nbl1.routers.features.teams.Nbl1TeamsRouter
import com.jalrelix.nbl1.routers.features.teams.Nbl1TeamsRouterImpl
import com.jalrelix.nbl1.routers.features.videos.Nbl1VideoDetailsRouterImpl
import com.jalrelix.profile.preferences.ui.router.ProfilePreferencesRouter
import com.jalrelix.videos_details.ui.VideoDetailsRouter

/**
 * Abstract, so it is used only through subclasses such as the games and home routers; the
 * constructor parameter is not stored as a property here.
 */
abstract class Nbl1FlowRouterImpl(
    navigator: NavigationFlowNavigator
) : FlowRouter, ProfilePreferencesRouter, Nbl1MatchCenterRouter, Nbl1TeamsRouter, Nbl1StatsRouter, VideoDetailsRouter {

    /**
     * All five delegates share the navigator passed in and are created once, when the router is
     * constructed, so every forwarded call goes through that same navigator.
     */
    private val profilePreferencesRouter = Nbl1ProfilePreferencesRouterImpl(navigator)
    private val matchCenterRouter = Nbl1MatchCenterRouterImpl(navigator)
    private val teamsRouter = Nbl1TeamsRouterImpl(navigator)
    private val statsRouter = Nbl1StatsRouterImpl(navigator)
    private val videoDetailsRouter = Nbl1VideoDetailsRouterImpl(navigator)

    /**
     * Any value a delegate returns is passed straight back, because each override's type is
     * inferred from the call it forwards to.
     */
    override fun openFullStatsFromStatistic(seasonId: String, name: String, typeName: String?) =
        statsRouter.openFullStatsFromStatistic(seasonId, name, typeName)

    override fun openLegendFromMatchCenterBox() = matchCenterRouter.openLegendFromMatchCenterBox()

    override fun openLegendFromMatchCenterSummary() = matchCenterRouter.openLegendFromMatchCenterSummary()

    /**
     * Legend is reachable from four origins: this one goes to the teams delegate, the box score
     * and summary go to match center, and statistics goes to the stats delegate.
     */
    override fun openLegendFromPlayerDetails() = teamsRouter.openLegendFromPlayerDetails()

    override fun openLegendFromStatistic() = statsRouter.openLegendFromStatistic()

    override fun openMatchDetailsFromTeamDetails(matchDetailsArguments: MatchDetailsArguments) =
        teamsRouter.openMatchDetailsFromTeamDetails(matchDetailsArguments)

    override fun openMatchFromMatchCenter(matchDetailsArguments: MatchDetailsArguments) =
        matchCenterRouter.openMatchFromMatchCenter(matchDetailsArguments)

    override fun openMatchFromMatchCenterUpcoming(matchDetailsArguments: MatchDetailsArguments) =
        matchCenterRouter.openMatchFromMatchCenterUpcoming(matchDetailsArguments)

    override fun openNewsDetailsFromPlayerDetails(id: String) =
        teamsRouter.openNewsDetailsFromPlayerDetails(id)

    override fun openNewsDetailsFromTeamDetails(id: String) =
        teamsRouter.openNewsDetailsFromTeamDetails(id)

    /**
     * Player details has four origin methods split over the stats, match center and teams
     * delegates; the id and name are passed through without checks.
     */
    override fun openPlayerDetailsFromFullStats(playerId: String, playerName: String) =
        statsRouter.openPlayerDetailsFromFullStats(playerId, playerName)

    override fun openPlayerDetailsFromMatchCenterBox(playerId: String, playerName: String) =
        matchCenterRouter.openPlayerDetailsFromMatchCenterBox(playerId, playerName)

    override fun openPlayerDetailsFromMatchCenterSummary(playerId: String, playerName: String) =
        matchCenterRouter.openPlayerDetailsFromMatchCenterSummary(playerId, playerName)

    override fun openPlayerDetailsFromTeamDetails(playerId: String, playerName: String) =
        teamsRouter.openPlayerDetailsFromTeamDetails(playerId, playerName)

    /**
     * The closeAfterLogin flag is forwarded as is by this and the four profile methods below.
     */
    override fun openProfileFromMatchCenter(closeAfterLogin: Boolean) =
        matchCenterRouter.openProfileFromMatchCenter(closeAfterLogin)

    override fun openProfileFromStatistic(closeAfterLogin: Boolean) =
        statsRouter.openProfileFromStatistic(closeAfterLogin)

    override fun openProfileFromTeamDetails(closeAfterLogin: Boolean) =
        teamsRouter.openProfileFromTeamDetails(closeAfterLogin)

    override fun openProfileFromTeams(closeAfterLogin: Boolean) =
        teamsRouter.openProfileFromTeams(closeAfterLogin)

    override fun openProfileFromVideoDetails(closeAfterLogin: Boolean) =
        videoDetailsRouter.openProfileFromVideoDetails(closeAfterLogin)

    override fun openTeamDetailsFromStatistics(teamId: String) =
        statsRouter.openTeamDetailsFromStatistics(teamId)

    override fun openTeamDetailsFromTeams(teamId: String) =
        teamsRouter.openTeamDetailsFromTeams(teamId)

    /**
     * Profile preferences owns two outgoing routes, to teams and to a web page given by url.
     */
    override fun openTeamsFromProfilePreferences() =
        profilePreferencesRouter.openTeamsFromProfilePreferences()

    override fun openVideoFromMatchCenterHeader(videoId: String) =
        matchCenterRouter.openVideoFromMatchCenterHeader(videoId)

    override fun openVideoFromMatchCenterVideos(videoId: String) =
        matchCenterRouter.openVideoFromMatchCenterVideos(videoId)


    override fun openVideoFromTeamDetails(videoId: String) =
        teamsRouter.openVideoFromTeamDetails(videoId)

    override fun openWebFromProfilePreferences(url: String) =
        profilePreferencesRouter.openWebFromProfilePreferences(url)
}
