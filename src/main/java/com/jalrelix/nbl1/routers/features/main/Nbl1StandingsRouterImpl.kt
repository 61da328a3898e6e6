/*
 * Sends standings-screen requests either to team details or to the profile graph. Both use the
 * navigator that is also passed to Nbl1FlowRouterImpl. Arguments are built by the destination
 * fragments' helpers rather than by hand here.
 */
package com.jalrelix.nbl1.routers.features.main

import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.nbl1.R
import com.jalrelix.profile.screen.nbl1.ui.NBL1ProfileScreenFragment
import com.jalrelix.standings.ui.router.StandingsRouter
import com.jalrelix.ui.details.TeamOneDetailsFragment

class Nbl1StandingsRouterImpl(
    override val navigator: NavigationFlowNavigator
) : Nbl1FlowRouterImpl(navigator), StandingsRouter {

    override fun openTeamDetailsFromStandings(teamId: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_standingsFragment_to_nbl1_feature_teams_details_navigation,
                TeamOneDetailsFragment.getArguments(teamId)
            )
        }
    }

    override fun openProfileFromStandings(closeAfterLogin: Boolean) {
        navigator.safeNavigate {
            navigate(
                R.id.action_standingsFragment_to_nbl1_feature_profile_navigation,
                NBL1ProfileScreenFragment.getBundle(closeAfterLogin)
            )
        }
    }

}
