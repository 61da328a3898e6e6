package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.videos.ui.MatchCenterVideosAnalytics
import com.jalrelix.nbl.analytics.matchcenter.MatchCenterVideosAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x14 :
    (Scope, ParametersHolder) -> MatchCenterVideosAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): MatchCenterVideosAnalytics {
        return MatchCenterVideosAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
