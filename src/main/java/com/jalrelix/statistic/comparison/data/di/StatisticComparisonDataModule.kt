/*
 * Registers the Koin binding that supplies StatisticComparisonRepository as a
 * ComparisonRepositoryImpl built from injected dependencies.
 */
package com.jalrelix.statistic.comparison.data.di

import com.jalrelix.statistic.comparison.core.repository.StatisticComparisonRepository
import com.jalrelix.statistic.comparison.data.mapper.StatisticComparisonDataMapper
import com.jalrelix.statistic.comparison.data.repository.ComparisonRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Declared with a getter, so each access builds a new Module instance.
 */
val statisticComparisonDataModule: Module
    get() = module {
        // factory creates a new repository and mapper on every injection instead of sharing one
        // instance.
        factory<StatisticComparisonRepository> {
            // Both get() calls take their types from other Koin definitions; resolution throws if
            // no matching definition is registered.
            ComparisonRepositoryImpl(
                get(),
                StatisticComparisonDataMapper(
                    get(),
                )
            )
        }
    }
