/*
 * Registers the data mappers in Koin as factories, so every injection gets a fresh instance.
 */
package com.jalrelix.match.nbl.data.di

import com.jalrelix.match.nbl.data.mapper.MatchDataMapper
import com.jalrelix.match.nbl.data.mapper.PeriodDataMapper
import com.jalrelix.match.nbl.data.mapper.TeamDataMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val matchDataModule: Module
    get() = module {
        factory { TeamDataMapper(get()) }
        // Both get() calls resolve by parameter type from the loaded Koin modules.
        factory { MatchDataMapper(get(), get()) }
        factory { PeriodDataMapper() }
    }
