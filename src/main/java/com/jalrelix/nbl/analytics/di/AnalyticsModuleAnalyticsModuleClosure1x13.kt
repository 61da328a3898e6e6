package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.upcoming.ui.MatchCenterUpcomingAnalytics
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterUpcomingAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x13 :
    (Scope, ParametersHolder) -> MatchCenterUpcomingAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): MatchCenterUpcomingAnalytics {
        return MatchCenterUpcomingAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
