/*
 * Registers with Koin how to build the upcoming-matches ViewModel from a repository, analytics and
 * a mapper that uses the application context.
 */
package com.jalrelix.matchcenter.upcoming.ui.di

import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.upcoming.ui.MatchCenterUpcomingUIMapper
import com.jalrelix.matchcenter.upcoming.ui.MatchCenterUpcomingViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val matchCenterUpcomingUIModule
    get() = module {
        // The MatchObserver is not looked up in the graph, so callers must pass it as a creation
        // parameter. A new mapper is built for each ViewModel.
        viewModel { (matchObserver: MatchObserver) ->
            MatchCenterUpcomingViewModel(
                matchObserver = matchObserver,
                matchCenterUpcomingRepository = get(),
                matchCenterUpcomingUIMapper = MatchCenterUpcomingUIMapper(
                    app = androidApplication(),
                    baseSceneMapper = get()
                ),
                analytics = get()
            )
        }
    }
