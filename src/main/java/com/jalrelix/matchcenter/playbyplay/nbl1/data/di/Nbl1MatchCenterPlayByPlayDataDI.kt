/*
 * Registers a Koin module that binds MatchCenterPlayByPlayRepository to the NBL1 implementation.
 * The implementation is built from a data source and a period mapper resolved from the container.
 */
package com.jalrelix.matchcenter.playbyplay.nbl1.data.di

import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.matchcenter.playbyplay.core.repository.MatchCenterPlayByPlayRepository
import com.jalrelix.matchcenter.playbyplay.nbl1.data.datasource.Nbl1MatchCenterPlayByPlayApiDataSource
import com.jalrelix.matchcenter.playbyplay.nbl1.data.mapper.Nbl1PlayByPlayDataMapper
import com.jalrelix.matchcenter.playbyplay.nbl1.data.repository.Nbl1MatchCenterPlayByPlayRepositoryImpl

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The getter builds a new Module each time the property is read.
 */
val nbl1MatchCenterPlayByPlayDataModule: Module
    get() = module {
        // factory gives a new repository on each injection, so consumers share no repository
        // instance.
        factory<MatchCenterPlayByPlayRepository> {
            // The play-by-play mapper is built here rather than resolved, so other modules only
            // need to register the data source and Nbl1PeriodDataMapper.
            Nbl1MatchCenterPlayByPlayRepositoryImpl(
                get<Nbl1MatchCenterPlayByPlayApiDataSource>(),
                Nbl1PlayByPlayDataMapper(get<Nbl1PeriodDataMapper>())
            )
        }
    }
