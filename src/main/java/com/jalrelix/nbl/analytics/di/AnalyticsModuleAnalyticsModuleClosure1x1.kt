package com.jalrelix.nbl.analytics.di

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x1 : (Scope, ParametersHolder) -> FirebaseAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(scope.get<Context>())
    }
}
