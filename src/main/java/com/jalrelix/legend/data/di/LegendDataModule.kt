/*
 * Koin module that binds LegendRepository to a new LegendRepositoryImpl on each injection.
 */
package com.jalrelix.legend.data.di

import com.jalrelix.legend.core.repository.LegendRepository
import com.jalrelix.legend.data.repository.LegendRepositoryImpl
import org.koin.dsl.module

val legendDataModule = module {

    factory<LegendRepository> {
        LegendRepositoryImpl()
    }
}
