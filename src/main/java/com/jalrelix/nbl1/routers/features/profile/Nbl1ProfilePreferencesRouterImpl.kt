/*
 * Maps profile-preferences navigation requests onto actions of the injected
 * NavigationFlowNavigator, each one issued from the profile fragment inside a safeNavigate block.
 */
package com.jalrelix.nbl1.routers.features.profile

import com.jalrelix.nbl1.R
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.profile.preferences.ui.router.ProfilePreferencesRouter
import com.jalrelix.web.ui.WebFragment

class Nbl1ProfilePreferencesRouterImpl(private val navigator: NavigationFlowNavigator) :
    ProfilePreferencesRouter {
    /**
     * The URL reaches the web destination only through the bundle that WebFragment.getArguments
     * builds from it.
     */
    override fun openWebFromProfilePreferences(url: String) {
        navigator.safeNavigate {
            navigate(
                R.id.action_profileFragment_to_nbl1_feature_web_navigation,
                WebFragment.getArguments(url)
            )
        }
    }

    override fun openTeamsFromProfilePreferences() {
        navigator.safeNavigate {
            navigate(R.id.action_profileFragment_to_nbl1_feature_teams_navigation)
        }
    }
}
