/*
 * Koin module for the statistic data layer, where each StatisticRepository request builds a new
 * StatisticRepositoryImpl from the data source, the mapper and the config repository.
 */
package com.jalrelix.statistic.data.di

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.statistic.core.repository.StatisticRepository
import com.jalrelix.statistic.data.datasource.StatisticApiDataSource
import com.jalrelix.statistic.data.mapper.StatisticDataMapper
import com.jalrelix.statistic.data.repository.StatisticRepositoryImpl

import org.koin.dsl.module

val statisticDataModule = module {

    factory<StatisticDataMapper> { StatisticDataMapper() }

    // This is a factory, so every injection gets a fresh instance; StatisticApiDataSource and
    // ConfigRepository must be declared in another loaded module, or resolution fails at runtime.
    factory<StatisticRepository> {
        StatisticRepositoryImpl(
            get<StatisticApiDataSource>(),
            get<StatisticDataMapper>(),
            get<ConfigRepository>()
        )
    }

}
