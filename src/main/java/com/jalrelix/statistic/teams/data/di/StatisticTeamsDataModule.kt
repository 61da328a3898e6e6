/*
 * Registers a Koin module that builds the team statistics repository. The data source and config
 * repository are resolved from the graph, while the mapper is created directly.
 */
package com.jalrelix.statistic.teams.data.di

import com.jalrelix.statistic.teams.core.repository.StatisticTeamsRepository
import com.jalrelix.statistic.teams.data.mapper.StatisticTeamsDataMapper
import com.jalrelix.statistic.teams.data.repository.StatisticTeamsRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val statisticTeamsDataModule: Module
    get() = module {
        // factory builds a new repository, with its own mapper, for every injection.
        factory<StatisticTeamsRepository> {
            StatisticTeamsRepositoryImpl(
                statisticApiDataSource = get(),
                statisticMapper = StatisticTeamsDataMapper(),
                configRepository = get(),
            )
        }
    }
