package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.StandingsAnalyticsImpl
import com.jalrelix.standings.ui.StandingAnalytics

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x7 : (Scope, ParametersHolder) -> StandingAnalytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StandingAnalytics =
        StandingsAnalyticsImpl(
            analytics = scope.get<FirebaseAnalytics>(),
        )
}
