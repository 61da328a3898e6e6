package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.playbyplay.ui.MatchCenterPlayByPlayAnalytics
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterPlayByPlayAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x10 :
    (Scope, ParametersHolder) -> MatchCenterPlayByPlayAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): MatchCenterPlayByPlayAnalytics {
        return MatchCenterPlayByPlayAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
