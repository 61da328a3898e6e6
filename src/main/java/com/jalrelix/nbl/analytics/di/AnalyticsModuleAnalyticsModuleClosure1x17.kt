package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.statistic.StatisticPlayersAnalyticsImpl
import com.jalrelix.statistic.players.ui.StatisticPlayersAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x17 :
    (Scope, ParametersHolder) -> StatisticPlayersAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): StatisticPlayersAnalytics {
        return StatisticPlayersAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
