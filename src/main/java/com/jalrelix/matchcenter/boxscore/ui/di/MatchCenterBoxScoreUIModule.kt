/*
 * Registers the box score ViewModel with Koin; the MatchObserver comes in as a runtime parameter,
 * while the repository and analytics come from the graph.
 */
package com.jalrelix.matchcenter.boxscore.ui.di

import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreUIMapper
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val matchCenterBoxScoreUIModule: Module
    get() = module {
        // The destructured parameter has to be supplied through parametersOf wherever this
        // ViewModel is requested.
        viewModel { (matchObserver: MatchObserver) ->
            MatchCenterBoxScoreViewModel(
                matchObserver = matchObserver,
                matchCenterBoxScoreRepository = get(),
                matchCenterBoxScoreUIMapper = MatchCenterBoxScoreUIMapper(androidApplication(), get()),
                analytics = get(),
            )
        }
    }
