package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.home.ui.HomeAnalytics
import com.jalrelix.nbl.analytics.HomeAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x2 : (Scope, ParametersHolder) -> HomeAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeAnalytics {
        return HomeAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
