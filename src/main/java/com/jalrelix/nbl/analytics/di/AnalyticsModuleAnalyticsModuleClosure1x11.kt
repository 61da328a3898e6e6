package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.recup.ui.MatchCenterRecupAnalytics
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterRecupAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x11 :
    (Scope, ParametersHolder) -> MatchCenterRecupAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): MatchCenterRecupAnalytics {
        return MatchCenterRecupAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
