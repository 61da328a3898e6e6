/*
 * Sends requests from the videos screen to either video details or the profile graph. Each request
 * is one navigate call inside navigator.safeNavigate, with a fixed action id. The arguments come
 * from the destination fragment's helper. The navigator is shared with the Nbl1FlowRouterImpl
 * base.
 */
package com.jalrelix.nbl1.routers.features.main

import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.nbl1.R
import com.jalrelix.profile.screen.nbl1.ui.NBL1ProfileScreenFragment
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.videos.ui.router.VideosRouter
import com.jalrelix.videos_details.ui.VideoDetailsFragment

class Nbl1VideosRouterImpl(
    override val navigator: NavigationFlowNavigator
) : Nbl1FlowRouterImpl(navigator), VideosRouter {

    override fun openVideoDetails(videoCategory: VideoCategoryUI, videoId: String?) {
        navigator.safeNavigate {
            navigate(
                R.id.action_videosFragment_to_nbl1_feature_video_details_navigation,
                VideoDetailsFragment.getArguments(videoCategory, videoId)
            )
        }
    }

    override fun openProfileFromVideos(closeAfterLogin: Boolean) {
        navigator.safeNavigate {
            navigate(
                R.id.action_videosFragment_to_nbl1_feature_profile_navigation,
                NBL1ProfileScreenFragment.getBundle(closeAfterLogin)
            )
        }
    }
}
