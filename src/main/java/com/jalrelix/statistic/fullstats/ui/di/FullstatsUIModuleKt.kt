/*
 * Declares the Koin definitions for the full statistics screen and its two filter dialogs.
 * FilterUIMapper is registered as a factory built from the application context, so each lookup
 * creates a new instance. The main view model builds its FullstatsUIMapper directly, while the
 * dialog view models receive their dependencies by lookup. Because the module is exposed through a
 * getter, every read creates a new Module.
 */
@file:JvmName("FullstatsUIModuleKt")

package com.jalrelix.statistic.fullstats.ui.di

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.ui.FullstatsViewModel
import com.jalrelix.statistic.fullstats.ui.StatisticFullstatsAnalytics
import com.jalrelix.statistic.fullstats.ui.dialog.FilterStatsViewModel
import com.jalrelix.statistic.fullstats.ui.dialog.StatsDialogViewModel
import com.jalrelix.statistic.fullstats.ui.mapper.FilterUIMapper
import com.jalrelix.statistic.fullstats.ui.mapper.FullstatsUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val fullstatsUIModule: Module
    get() = module(
        moduleDeclaration = {
            factory<FilterUIMapper> { FilterUIMapper(androidApplication()) }

            viewModel<FullstatsViewModel> {
                // The FullstatsUIMapper is built here rather than looked up, so nothing else
                // receives this instance. getOrNull returns null when no ConferencesRepository is
                // declared, so this view model still resolves without that definition loaded.
                FullstatsViewModel(
                    get<FullstatsRepository>(),
                    FullstatsUIMapper(
                        androidApplication(),
                        baseSceneMapper = get<BaseSceneMapper>()
                    ),
                    get<ConfigRepository>(),
                    getOrNull<ConferencesRepository>(),
                    get<StatisticFullstatsAnalytics>()
                )
            }

            viewModel<FilterStatsViewModel> {
                // Each get() takes its type from the constructor parameter, so a matching
                // definition must be loaded, or creating this view model fails.
                FilterStatsViewModel(
                    statsRepository = get(),
                    filterMapper = get()
                )
            }
            viewModel<StatsDialogViewModel> {
                // This view model takes the same two dependencies as FilterStatsViewModel but has
                // its own definition, so each dialog gets its own view model.
                StatsDialogViewModel(
                    statsRepository = get(),
                    filterMapper = get()
                )
            }
        }
    )
