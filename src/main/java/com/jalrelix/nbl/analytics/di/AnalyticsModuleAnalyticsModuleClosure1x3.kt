package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.moremenu.ui.MenuAnalytics
import com.jalrelix.nbl.analytics.MenuAnalyticsImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x3 : (Scope, ParametersHolder) -> MenuAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): MenuAnalytics {
        return MenuAnalyticsImpl(scope.get<FirebaseAnalytics>())
    }
}
