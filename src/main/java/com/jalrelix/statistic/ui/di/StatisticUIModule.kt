/*
 * Koin definitions for the statistic screen. The mapper gets the Android application and one
 * resolved dependency. Inside the StatisticFragment scope, a season observer and the view model
 * are defined.
 */
package com.jalrelix.statistic.ui.di

import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.ui.StatisticFragment
import com.jalrelix.statistic.ui.StatisticViewModel
import com.jalrelix.statistic.ui.mapper.StatisticUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * A getter, so each read builds a new module instance.
 */
val statisticUIModule
    get() = module {
        factory { StatisticUIMapper(androidApplication(), get()) }

        scope<StatisticFragment> {
            // Scoped, so one observer exists per fragment scope.
            scoped { StatisticSeasonObserver() }
            viewModel {
                // The last argument resolves to null when no definition is found.
                StatisticViewModel(get(), get(), get(), getOrNull())
            }
        }
    }
