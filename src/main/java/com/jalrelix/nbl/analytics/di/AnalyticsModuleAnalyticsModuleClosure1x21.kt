package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.ProfileAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x21 : (Scope, ParametersHolder) -> ProfileAnalyticsImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileAnalyticsImpl {
        return ProfileAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
