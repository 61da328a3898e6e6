package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.TeamDetailsAnalyticsImpl
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x15 : (Scope, ParametersHolder) -> TeamDetailsAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): TeamDetailsAnalytics {
        return TeamDetailsAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
