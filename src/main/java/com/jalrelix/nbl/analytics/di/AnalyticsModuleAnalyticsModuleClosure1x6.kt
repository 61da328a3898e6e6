package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.calendar.ui.CalendarAnalytics
import com.jalrelix.nbl.analytics.CalendarAnalyticsImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x6 : (Scope, ParametersHolder) -> CalendarAnalytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CalendarAnalytics =
        CalendarAnalyticsImpl(
            analytics = scope.get<FirebaseAnalytics>(),
        )
}
