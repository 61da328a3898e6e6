/*
 * Turns more-menu requests into fixed navigation actions that lead into the web, stats, teams and
 * profile feature graphs. Each method runs a single navigate call inside navigator.safeNavigate.
 * Where a destination needs input, the bundle comes from that destination fragment's own helper,
 * so the argument keys stay owned by the screen that reads them. The same navigator is both
 * exposed as the property and handed to Nbl1FlowRouterImpl.
 */
package com.jalrelix.nbl1.routers.features.main

import com.jalrelix.moremenu.ui.router.MoreMenuRouter
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.nbl1.R
import com.jalrelix.profile.screen.nbl1.ui.NBL1ProfileScreenFragment
import com.jalrelix.web.ui.WebFragment

class Nbl1MoreRouterImpl(
    override val navigator: NavigationFlowNavigator
) : Nbl1FlowRouterImpl(navigator), MoreMenuRouter {

    override fun openWebFromMoreMenu(url: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_moreMenuFragment_to_nbl1_feature_web_navigation,
                WebFragment.getArguments(url)
            )
        }
    }

    override fun openStats() {
        navigator.safeNavigate {
            // Stats and teams need no arguments, so these actions carry no bundle.
            navigate(R.id.action_moreMenuFragment_to_nbl1_feature_stats_navigation)
        }
    }

    override fun openTeamsList() {
        navigator.safeNavigate {
            navigate(R.id.action_moreMenuFragment_to_nbl1_feature_teams_navigation)
        }
    }

    override fun openPreferences(closeAfterLogin: Boolean) {
        navigator.safeNavigate {
            navigate(
                R.id.action_moreMenuFragment_to_nbl1_feature_profile_navigation,
                NBL1ProfileScreenFragment.getBundle(closeAfterLogin)
            )
        }
    }
}
