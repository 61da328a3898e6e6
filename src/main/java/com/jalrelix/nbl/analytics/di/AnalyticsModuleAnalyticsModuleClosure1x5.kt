package com.jalrelix.nbl.analytics.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.VideosAnalyticsImpl
import com.jalrelix.videos.ui.VideosAnalytics

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsModuleAnalyticsModuleClosure1x5 : (Scope, ParametersHolder) -> VideosAnalytics {
  override fun invoke(scope: Scope, parameters: ParametersHolder): VideosAnalytics =
    VideosAnalyticsImpl(
      analytics = scope.get<FirebaseAnalytics>(),
    )
}
