/*
 * Koin module that builds the play-by-play view model. It takes the repository and analytics from
 * the graph and creates a fresh UI mapper for each view model.
 */
package com.jalrelix.matchcenter.playbyplay.ui.di

import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.playbyplay.ui.MatchCenterPlayByPlayUIMapper
import com.jalrelix.matchcenter.playbyplay.ui.MatchCenterPlayByPlayViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Because this is a getter, each read returns a new module instance.
 */
val matchCenterPlayByPlayUIModule
    get() = module {
    // The MatchObserver is not resolved from the graph, so callers must pass it as a parameter.
    viewModel { (matchObserver: MatchObserver) ->
        MatchCenterPlayByPlayViewModel(
            matchObserver = matchObserver,
            matchCenterPlayByPlayRepository = get(),
            matchCenterPlayByPlayUIMapper = MatchCenterPlayByPlayUIMapper(
                app = androidApplication(),
                baseSceneMapper = get(),
                paginationMapper = get()
            ),
            analytics = get()
        )
    }
}
