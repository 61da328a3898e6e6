/*
 * Implements the combined routing contract by turning each screen-to-screen request into a call on
 * the injected NavigationFlowNavigator. Each method pairs an action id, named after the screen the
 * request starts from, with an argument bundle built by the destination fragment's own helper, so
 * callers pass plain values rather than bundles. Every method except the video one goes through
 * safeNavigate with a navigation action; the video one instead launches an activity from a
 * context.
 */
package com.jalrelix.nbl1.routers.features.teams

import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterFragment
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.news_details.ui.NewsDetailsFragment
import com.jalrelix.nbl1.R
import com.jalrelix.profile.screen.nbl1.ui.NBL1ProfileScreenFragment
import com.jalrelix.sportradarplayer.ui.VideoPlayerActivity
import com.jalrelix.ui.details.TeamOneDetailsFragment
import com.jalrelix.ui.details.players.details.NblOneTeamPlayerDetailsFragment

/**
 * Holds no state besides the navigator, so each call is independent of earlier ones.
 */
class Nbl1TeamsRouterImpl(
    private val navigator: NavigationFlowNavigator
) : Nbl1TeamsRouter {
    override fun openNewsDetailsFromPlayerDetails(id: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_playerDetailsFragment_to_nbl1_feature_news_details_navigation,
                NewsDetailsFragment.getArguments(id)
            )
        }
    }

    /**
     * Unlike the news case, the legend action carries no argument bundle.
     */
    override fun openLegendFromPlayerDetails() {
        navigator.safeNavigate {
            navigate(R.id.action_playerDetailsFragment_to_nbl1_feature_legend_dialog_navigation)
        }
    }

    /**
     * The teamId travels only inside the bundle built by TeamOneDetailsFragment.getArguments.
     */
    override fun openTeamDetailsFromTeams(teamId: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_teamsFragment_to_nbl1_feature_teams_details_navigation,
                TeamOneDetailsFragment.getArguments(teamId)
            )
        }
    }

    override fun openNewsDetailsFromTeamDetails(id: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_teamDetailsFragment_to_nbl1_feature_news_details_navigation,
                NewsDetailsFragment.getArguments(id)
            )
        }
    }

    override fun openMatchDetailsFromTeamDetails(matchDetailsArguments: MatchDetailsArguments) {
        navigator.safeNavigate {
            navigate(
                R.id.action_teamDetailsFragment_to_nbl1_feature_match_center_navigation,
                Nbl1MatchCenterFragment.getArguments(matchDetailsArguments)
            )
        }
    }

    override fun openPlayerDetailsFromTeamDetails(playerId: String, playerName: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_teamDetailsFragment_to_nbl1_feature_player_details_navigation,
                NblOneTeamPlayerDetailsFragment.getArguments(playerId, playerName)
            )
        }
    }

    override fun openVideoFromTeamDetails(videoId: String) {
        // Video playback is an activity launch rather than a navigation-graph action, so this uses
        // the context-taking navigate and builds the intent with
        // VideoPlayerActivity.getLaunchIntent.
        navigator.navigate { context ->
            context.startActivity(VideoPlayerActivity.getLaunchIntent(context, videoId))
        }
    }

    override fun openProfileFromTeams(closeAfterLogin: Boolean) {
        navigator.safeNavigate {
            navigate(
                R.id.action_teamsFragment_to_profileFragment,
                NBL1ProfileScreenFragment.getBundle(closeAfterLogin)
            )
        }
    }

    /**
     * This reaches the same profile screen as openProfileFromTeams through a different action id,
     * because each action is defined on the screen it starts from; closeAfterLogin is passed
     * through unchanged.
     */
    override fun openProfileFromTeamDetails(closeAfterLogin: Boolean) {
        navigator.safeNavigate {
            navigate(
                R.id.action_teamDetailsFragment_to_profileFragment,
                NBL1ProfileScreenFragment.getBundle(closeAfterLogin)
            )
        }
    }
}
