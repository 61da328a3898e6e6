package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.ui.MatchCenterAnalytics
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterAnalyticsImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x8 : (Scope, ParametersHolder) -> MatchCenterAnalytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MatchCenterAnalytics =
        MatchCenterAnalyticsImpl(
            analytics = scope.get<FirebaseAnalytics>(),
        )
}
