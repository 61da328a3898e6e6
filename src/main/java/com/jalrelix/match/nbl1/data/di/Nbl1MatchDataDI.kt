/*
 * Registers the NBL1 match mappers as Koin factories, so every injection creates a new instance.
 */
package com.jalrelix.match.nbl1.data.di

import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1TeamDataMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val nbl1MatchDataModule: Module
    get() = module {
        factory { Nbl1TeamDataMapper() }
        factory {
            // Koin resolves both constructor arguments by type with get(), so their definitions
            // must be in a loaded module.
            Nbl1MatchDataMapper(
                get(),
                get()
            )
        }
        factory { Nbl1PeriodDataMapper() }
    }
