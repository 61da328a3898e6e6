package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.PlayerDetailsAnalyticsImpl
import com.jalrelix.teams.ui.details.player.PlayerDetailsAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x16 :
    (Scope, ParametersHolder) -> PlayerDetailsAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerDetailsAnalytics {
        return PlayerDetailsAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
