/*
 * Routes statistics-area requests to NavigationFlowNavigator actions: each override wraps one
 * navigate call in safeNavigate, choosing an action id tied to the starting fragment and, where
 * the target takes input, a bundle built by that target's own argument helper. Player details
 * start from the full-stats fragment, while the other routes start from the statistic fragment.
 */
package com.jalrelix.nbl1.routers.features.stats

import com.jalrelix.nbl1.R
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.profile.screen.nbl1.ui.NBL1ProfileScreenFragment
import com.jalrelix.statistic.fullstats.ui.FullstatsFragment
import com.jalrelix.ui.details.TeamOneDetailsFragment
import com.jalrelix.ui.details.players.details.NblOneTeamPlayerDetailsFragment

class Nbl1StatsRouterImpl(private val navigator: NavigationFlowNavigator) : Nbl1StatsRouter {
    /**
     * The action id starts at fullStatsFragment, not statisticFragment, so this route fits calls
     * made from the full-stats screen.
     */
    override fun openPlayerDetailsFromFullStats(playerId: String, playerName: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_fullStatsFragment_to_nbl1_feature_player_details_navigation,
                NblOneTeamPlayerDetailsFragment.getArguments(playerId, playerName)
            )
        }
    }

    override fun openTeamDetailsFromStatistics(teamId: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_statisticFragment_to_nbl1_feature_teams_details_navigation,
                TeamOneDetailsFragment.getArguments(teamId)
            )
        }
    }

    /**
     * A null typeName is passed unchanged to FullstatsFragment.getArguments.
     */
    override fun openFullStatsFromStatistic(seasonId: String, name: String, typeName: String?) {
        navigator.safeNavigate {
            navigate(
                R.id.action_statisticFragment_to_fullStatsFragment,
                FullstatsFragment.getArguments(seasonId, name, typeName)
            )
        }
    }

    override fun openLegendFromStatistic() {
        navigator.safeNavigate {
            navigate(R.id.action_statisticFragment_to_nbl1_feature_legend_dialog_navigation)
        }
    }

    /**
     * closeAfterLogin goes unchanged into the profile screen's bundle through
     * NBL1ProfileScreenFragment.getBundle.
     */
    override fun openProfileFromStatistic(closeAfterLogin: Boolean) {
        navigator.safeNavigate {
            navigate(
                R.id.action_statisticFragment_to_nbl1_feature_profile_navigation,
                NBL1ProfileScreenFragment.getBundle(closeAfterLogin)
            )
        }
    }
}
