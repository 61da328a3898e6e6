/*
 * Registers with Koin how the NBL1 summary repository is built. The API data source and the period
 * mapper come from the container, and the four section mappers are constructed here.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.di

import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.matchcenter.summary.nbl1.core.repository.Nbl1MatchCenterSummaryRepository
import com.jalrelix.matchcenter.summary.nbl1.data.datasource.Nbl1MatchCenterSummaryApiDataSource
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchLeaderDataMapper
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchScoresDataMapper
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchShotsDataMapper
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchStatsDataMapper
import com.jalrelix.matchcenter.summary.nbl1.data.repository.Nbl1MatchCenterSummaryRepositoryImpl

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Because this is a getter, each read builds a new Module.
 */
val nbl1MatchCenterSummaryDataModule: Module
    get() = module {

        // Using factory creates a new repository and new mappers on every injection.
        factory<Nbl1MatchCenterSummaryRepository> {
            // This mapper is resolved once and shared by the scores and shots mappers.
            val periodDataMapper: Nbl1PeriodDataMapper = get()
            Nbl1MatchCenterSummaryRepositoryImpl(
                get<Nbl1MatchCenterSummaryApiDataSource>(),
                Nbl1MatchScoresDataMapper(periodDataMapper),
                Nbl1MatchLeaderDataMapper(),
                Nbl1MatchStatsDataMapper(),
                Nbl1MatchShotsDataMapper(periodDataMapper),
            )
        }
    }
