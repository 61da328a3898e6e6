/*
 * Registers with Koin a factory for MatchCenterRecupViewModel. The factory takes the MatchObserver
 * as a runtime parameter, gets the repository and analytics from the graph, and builds a new
 * NewsUIMapper with the application.
 */
package com.jalrelix.matchcenter.recup.ui.di

import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.recup.ui.MatchCenterRecupViewModel
import com.jalrelix.news_details.ui.mapper.NewsUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Because this is a getter, each read builds a new Koin module.
 */
val matchCenterRecupUIModule get() = module {
    viewModel { (matchObserver: MatchObserver) ->
        MatchCenterRecupViewModel(
            matchObserver = matchObserver,
            matchCenterRecapRepository = get(),
            newsUIMapper = NewsUIMapper(androidApplication()),
            analytics = get(),
        )
    }
}
