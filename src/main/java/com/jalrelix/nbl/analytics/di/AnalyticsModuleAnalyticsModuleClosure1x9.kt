package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreAnalytics
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterBoxScoreAnalyticsImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x9 : (Scope, ParametersHolder) -> MatchCenterBoxScoreAnalytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MatchCenterBoxScoreAnalytics =
        MatchCenterBoxScoreAnalyticsImpl(
            analytics = scope.get<FirebaseAnalytics>(),
        )
}
