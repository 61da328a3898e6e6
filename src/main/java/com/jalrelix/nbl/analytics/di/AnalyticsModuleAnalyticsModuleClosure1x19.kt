package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.statistic.StatisticTeamsAnalyticsImpl
import com.jalrelix.statistic.teams.ui.StatisticTeamsAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x19 :
    (Scope, ParametersHolder) -> StatisticTeamsAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): StatisticTeamsAnalytics {
        return StatisticTeamsAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
