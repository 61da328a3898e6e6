/*
 * Routes the home screen to news details, video details, match center, profile and the video
 * player, and inherits the shared routes of Nbl1FlowRouterImpl. Each fragment destination uses a
 * home-specific navigation action inside safeNavigate, with arguments built by the destination
 * fragment's own helper, while the player is launched as an activity.
 */
package com.jalrelix.nbl1.routers.features.main

import com.jalrelix.home.nbl1.ui.router.Nbl1HomeRouter
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterFragment
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.nbl1.R
import com.jalrelix.news_details.ui.NewsDetailsFragment
import com.jalrelix.profile.screen.nbl1.ui.NBL1ProfileScreenFragment
import com.jalrelix.sportradarplayer.ui.VideoPlayerActivity
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.videos_details.ui.VideoDetailsFragment

class Nbl1HomeRouterImpl(
    override val navigator: NavigationFlowNavigator
) : Nbl1HomeRouter, Nbl1FlowRouterImpl(navigator) {

    override fun openNewsDetails(id: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_homeFragment_to_nbl1_feature_news_details_navigation,
                NewsDetailsFragment.getArguments(id)
            )
        }
    }

    /**
     * Both category and id may be null and are handed to VideoDetailsFragment.getArguments
     * unchanged, so any handling of a missing value happens there.
     */
    override fun openVideoDetailsFromHome(videoCategory: VideoCategoryUI?, videoId: String?) {
        navigator.safeNavigate {
            navigate(
                R.id.action_homeFragment_to_nbl1_feature_video_details_navigation,
                VideoDetailsFragment.getArguments(videoCategory, videoId)
            )
        }
    }

    override fun openVideoPlayerFromHome(videoId: String) {
        navigator.navigate { context -> context.startActivity(VideoPlayerActivity.getLaunchIntent(context, videoId)) }
    }

    /**
     * Uses the same Nbl1MatchCenterFragment.getArguments helper as the calendar route, but a
     * different action id tied to the home fragment.
     */
    override fun openMatchFromHome(matchDetailsArguments: MatchDetailsArguments) {
        navigator.safeNavigate {
            navigate(
                R.id.action_homeFragment_to_nbl1_feature_match_center_navigation,
                Nbl1MatchCenterFragment.getArguments(matchDetailsArguments)
            )
        }
    }

    override fun openProfileFromHome(closeAfterLogin: Boolean) {
        navigator.safeNavigate {
            navigate(
                R.id.action_homeFragment_to_nbl1_feature_profile_navigation,
                NBL1ProfileScreenFragment.getBundle(closeAfterLogin)
            )
        }
    }
}
