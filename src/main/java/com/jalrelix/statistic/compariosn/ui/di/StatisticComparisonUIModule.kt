/*
 * Registers with Koin how to build the comparison view model, taking the season observer as a
 * parameter supplied at request time and resolving the other dependencies from the container.
 */
package com.jalrelix.statistic.compariosn.ui.di

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.compariosn.ui.ComparisonViewModel
import com.jalrelix.statistic.compariosn.ui.StatisticComparisonAnalytics
import com.jalrelix.statistic.compariosn.ui.mapper.StatisticComparisonUIMapper
import com.jalrelix.statistic.comparison.core.repository.StatisticComparisonRepository

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Because this is a getter, each read of the property builds a new Module instance.
 */
public val statisticComparisonUIModule: Module
    get() = module {
        viewModel { (observer: StatisticSeasonObserver) ->
            val conferencesRepository = getOrNull<ConferencesRepository>()
            ComparisonViewModel(
                observer,
                get<StatisticComparisonRepository>(),
                StatisticComparisonUIMapper(androidApplication(), get<BaseSceneMapper>()),
                get<StatisticComparisonAnalytics>(),
                conferencesRepository
            )
        }
    }
