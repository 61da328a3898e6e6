package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.statistic.StatisticFullstatsAnalyticsImpl
import com.jalrelix.statistic.fullstats.ui.StatisticFullstatsAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x20 :
    (Scope, ParametersHolder) -> StatisticFullstatsAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): StatisticFullstatsAnalytics {
        return StatisticFullstatsAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
