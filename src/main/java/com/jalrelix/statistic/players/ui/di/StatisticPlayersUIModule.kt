/*
 * Registers with Koin how to build the players statistics ViewModel. Repositories, config and
 * analytics come from the container, while a new UI mapper is created around the application
 * context for each ViewModel instance.
 */
package com.jalrelix.statistic.players.ui.di

import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.players.ui.StatisticPlayersViewModel
import com.jalrelix.statistic.players.ui.mapper.StatisticPlayersUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val statisticPlayersUIModule = module {
    // The season observer is not taken from the container; callers must pass it as a parameter
    // when they request this ViewModel.
    viewModel { (seasonObserver: StatisticSeasonObserver) ->
        StatisticPlayersViewModel(
            statisticSeasonObserver = seasonObserver,
            statisticPlayersRepository = get(),
            statisticPlayersUIMapper = StatisticPlayersUIMapper(
                app = androidApplication(),
                baseSceneMapper = get()
            ),
            configRepository = get(),
            analytics = get(),
            // conferences are optional and may not be registered in every app
            conferencesRepository = getOrNull()
        )
    }
}
