/*
 * Registers FullstatsRepository with Koin by building FullstatsRepositoryImpl from injected data
 * sources and repositories, plus a FullStatsDataMapper created directly.
 */
package com.jalrelix.statistic.fullstats.data.di

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.statistic.comparison.data.datasource.StatisticComparisonApiDataSource
import com.jalrelix.statistic.fullstats.core.repository.FullstatsRepository
import com.jalrelix.statistic.fullstats.data.datasource.FullstatsApiDataSource
import com.jalrelix.statistic.fullstats.data.mapper.FullStatsDataMapper
import com.jalrelix.statistic.fullstats.data.repository.FullstatsRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The custom getter means every read of this property builds a fresh Module.
 */
val fullstatsDataModule: Module
    get() = module {

        // A factory definition, so each injection gets a new repository instance.
        factory<FullstatsRepository> {
            FullstatsRepositoryImpl(
                statisticApiDataSource = get<FullstatsApiDataSource>(),
                statisticMapper = FullStatsDataMapper(),
                configRepository = get<ConfigRepository>(),
                conferencesRepository = getOrNull<ConferencesRepository>(),
                comparisonApiDataSource = get<StatisticComparisonApiDataSource>(),
            )
        }
    }
