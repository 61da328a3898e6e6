package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.NewsAnalyticsImpl
import com.jalrelix.news_details.ui.NewsAnalytics

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x4 : (Scope, ParametersHolder) -> NewsAnalytics {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewsAnalytics =
        NewsAnalyticsImpl(
            analytics = scope.get<FirebaseAnalytics>(),
        )
}
