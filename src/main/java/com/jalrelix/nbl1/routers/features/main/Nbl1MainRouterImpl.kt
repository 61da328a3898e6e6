/*
 * Routes the main screen's single outgoing request, opening onboarding, through the injected flow
 * navigator.
 */
package com.jalrelix.nbl1.routers.features.main

import com.jalrelix.main.nbl1.ui.router.Nbl1MainRouter
import com.jalrelix.navigation.ui.routers.FlowRouter
import com.jalrelix.navigation.ui.routers.base.NavigationFlowNavigator
import com.jalrelix.nbl1.R

class Nbl1MainRouterImpl(
    override val navigator: NavigationFlowNavigator
) : FlowRouter, Nbl1MainRouter {

    override fun openOnboarding() {
        navigator.safeNavigate {
            // Takes no arguments, so the onboarding graph starts from its own defaults.
            navigate(R.id.action_mainFragment_to_nbl1_feature_onboarding_navigation)
        }
    }
}
