/*
 * Routes the calendar screen to match center, profile and the video player, and inherits every
 * shared route from Nbl1FlowRouterImpl. Match center and profile are reached through navigation
 * actions with a Bundle built by the target fragment.
 */
package com.jalrelix.nbl1.routers.features.main

import com.jalrelix.calendar.nbl1.ui.router.Nbl1CalendarRouter
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterFragment
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.nbl1.R
import com.jalrelix.profile.screen.nbl1.ui.NBL1ProfileScreenFragment
import com.jalrelix.sportradarplayer.ui.VideoPlayerActivity

class Nbl1GamesRouterImpl(
    override val navigator: NavigationFlowNavigator,
) : Nbl1CalendarRouter, Nbl1FlowRouterImpl(navigator) {

    override fun openMatchFromCalendar(matchDetailsArguments: MatchDetailsArguments) {
        navigator.safeNavigate {
            navigate(
                R.id.action_calendarFragment_to_nbl1_feature_match_center_navigation,
                Nbl1MatchCenterFragment.getArguments(matchDetailsArguments)
            )
        }
    }

    override fun openVideoPlayerFromCalendar(videoId: String) {
        // The video player is a separate activity, so it is started from the Context the navigator
        // provides instead of through a navigation action.
        navigator.navigate { context -> context.startActivity(VideoPlayerActivity.getLaunchIntent(context, videoId)) }
    }

    override fun openProfileFromCalendar(closeAfterLogin: Boolean) {
        navigator.safeNavigate {
            navigate(
                R.id.action_calendarFragment_to_nbl1_feature_profile_navigation,
                NBL1ProfileScreenFragment.getBundle(closeAfterLogin)
            )
        }
    }
}
