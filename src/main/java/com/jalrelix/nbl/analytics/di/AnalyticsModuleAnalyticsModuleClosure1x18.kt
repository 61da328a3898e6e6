package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.statistic.StatisticComparisonAnalyticsImpl
import com.jalrelix.statistic.compariosn.ui.StatisticComparisonAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x18 :
    (Scope, ParametersHolder) -> StatisticComparisonAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): StatisticComparisonAnalytics {
        return StatisticComparisonAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
