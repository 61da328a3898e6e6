/*
 * Turns match center navigation requests into actions on a shared NavigationFlowNavigator. Most
 * requests run a nav action id inside safeNavigate, passing a bundle built by the destination's
 * own argument helper. Video playback goes through navigator.navigate instead and starts
 * VideoPlayerActivity from the context it supplies. Several entry points share one destination:
 * both match openers reopen the match center through its self action, both legend openers open the
 * same dialog graph, and both player openers reach the same player details graph.
 */
package com.jalrelix.nbl1.routers.features.matchcenter

import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterFragment
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.nbl1.R
import com.jalrelix.profile.screen.nbl1.ui.NBL1ProfileScreenFragment
import com.jalrelix.sportradarplayer.ui.VideoPlayerActivity
import com.jalrelix.ui.details.players.details.NblOneTeamPlayerDetailsFragment

class Nbl1MatchCenterRouterImpl(private val navigator: NavigationFlowNavigator) :
    Nbl1MatchCenterRouter {
    /**
     * The self action targets the match center again, with arguments built for the chosen match.
     */
    override fun openMatchFromMatchCenter(matchDetailsArguments: MatchDetailsArguments) {
        navigator.safeNavigate {
            navigate(
                R.id.action_matchCenterFragment_self,
                Nbl1MatchCenterFragment.getArguments(matchDetailsArguments)
            )
        }
    }

    /**
     * Matches openMatchFromMatchCenter exactly, because MatchCenterRouter and
     * MatchCenterUpcomingRouter each require their own entry point.
     */
    override fun openMatchFromMatchCenterUpcoming(matchDetailsArguments: MatchDetailsArguments) {
        navigator.safeNavigate {
            navigate(
                R.id.action_matchCenterFragment_self,
                Nbl1MatchCenterFragment.getArguments(matchDetailsArguments)
            )
        }
    }

    override fun openLegendFromMatchCenterSummary() {
        navigator.safeNavigate {
            navigate(R.id.action_matchCenterFragment_to_nbl1_feature_legend_dialog_navigation)
        }
    }

    /**
     * Shares the summary legend's action, so both tabs show the same legend dialog.
     */
    override fun openLegendFromMatchCenterBox() {
        navigator.safeNavigate {
            navigate(R.id.action_matchCenterFragment_to_nbl1_feature_legend_dialog_navigation)
        }
    }

    override fun openPlayerDetailsFromMatchCenterSummary(playerId: String, playerName: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_matchCenterFragment_to_nbl1_feature_player_details_navigation,
                NblOneTeamPlayerDetailsFragment.getArguments(playerId, playerName)
            )
        }
    }

    /**
     * Uses navigator.navigate rather than safeNavigate because the target is an Activity started
     * from the supplied context, not a nav graph destination.
     */
    override fun openVideoFromMatchCenterVideos(videoId: String) {
        navigator.navigate {
            it.startActivity(VideoPlayerActivity.getLaunchIntent(it, videoId))
        }
    }

    /**
     * Header taps reuse the videos path, so both launch the same player with the same id.
     */
    override fun openVideoFromMatchCenterHeader(videoId: String) {
        openVideoFromMatchCenterVideos(videoId)
    }

    override fun openPlayerDetailsFromMatchCenterBox(playerId: String, playerName: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_matchCenterFragment_to_nbl1_feature_player_details_navigation,
                NblOneTeamPlayerDetailsFragment.getArguments(playerId, playerName)
            )
        }
    }

    /**
     * The flag is only forwarded through NBL1ProfileScreenFragment.getBundle; this router does not
     * act on it.
     */
    override fun openProfileFromMatchCenter(closeAfterLogin: Boolean) {
        navigator.safeNavigate {
            navigate(
                R.id.action_matchCenterFragment_to_profileFragment,
                NBL1ProfileScreenFragment.getBundle(closeAfterLogin)
            )
        }
    }

}
