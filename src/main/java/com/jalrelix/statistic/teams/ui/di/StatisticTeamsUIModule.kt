/*
 * Registers with Koin how to build the teams statistics view model, combining a season observer
 * supplied at injection time with dependencies resolved from the container.
 */
package com.jalrelix.statistic.teams.ui.di

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.teams.core.repository.StatisticTeamsRepository
import com.jalrelix.statistic.teams.ui.StatisticTeamsAnalytics
import com.jalrelix.statistic.teams.ui.StatisticTeamsViewModel
import com.jalrelix.statistic.teams.ui.mapper.StatisticTeamsUIMapper

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin's getOrNull passes null for the conferences repository when it has no definition for it, so
 * the view model is still created. The UI mapper is not taken from the container; a new one is
 * built for each view model from the application context.
 */
val statisticTeamsUIModule = module {
    // The season observer is passed in as a parameter by the caller
    viewModel { (statisticSeasonObserver: StatisticSeasonObserver) ->
        StatisticTeamsViewModel(
            statisticSeasonObserver,
            get<StatisticTeamsRepository>(),
            StatisticTeamsUIMapper(androidApplication(), get<BaseSceneMapper>()),
            get<StatisticTeamsAnalytics>(),
            getOrNull<ConferencesRepository>()
        )
    }
}
