/*
 * Handles the video-details request to open the profile by moving to the profile navigation graph.
 * The navigate call runs inside the navigator's safeNavigate block, and closeAfterLogin travels to
 * the profile screen in the bundle it builds.
 */
package com.jalrelix.nbl1.routers.features.videos

import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.nbl1.R
import com.jalrelix.profile.screen.nbl1.ui.NBL1ProfileScreenFragment
import com.jalrelix.videos_details.ui.VideoDetailsRouter

class Nbl1VideoDetailsRouterImpl(
    private val navigator: NavigationFlowNavigator
) : VideoDetailsRouter {

    override fun openProfileFromVideoDetails(closeAfterLogin: Boolean) {
        navigator.safeNavigate {
            navigate(
                R.id.action_videoDetailsFragment_to_nbl1_feature_profile_navigation,
                NBL1ProfileScreenFragment.getBundle(closeAfterLogin)
            )
        }
    }
}
