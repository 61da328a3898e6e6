package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.summary.ui.MatchCenterSummaryAnalytics
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterSummaryAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x12 :
    (Scope, ParametersHolder) -> MatchCenterSummaryAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): MatchCenterSummaryAnalytics {
        return MatchCenterSummaryAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
