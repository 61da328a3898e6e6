/*
 * Registers the data-layer parts of the NBL summary with Koin: a factory for the stats mapper, and
 * a repository binding that wires both data sources and all mappers.
 */
package com.jalrelix.matchcenter.summary.nbl.data.di

import com.jalrelix.match.nbl.data.mapper.PeriodDataMapper
import com.jalrelix.matchcenter.summary.nbl.core.repository.NblMatchCenterSummaryRepository
import com.jalrelix.matchcenter.summary.nbl.data.datasource.NblMatchCenterSummaryApiDataSource
import com.jalrelix.matchcenter.summary.nbl.data.datasource.NblMatchCenterSummaryProxyApiDataSource
import com.jalrelix.matchcenter.summary.nbl.data.mapper.NblLeaderDataMapper
import com.jalrelix.matchcenter.summary.nbl.data.mapper.NblMatchStatsDataMapper
import com.jalrelix.matchcenter.summary.nbl.data.mapper.NblMatchStatsProxyDataMapper
import com.jalrelix.matchcenter.summary.nbl.data.mapper.NblShotsDataMapper
import com.jalrelix.matchcenter.summary.nbl.data.repository.NblMatchCenterSummaryRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A custom getter builds a new Module object each time this property is read.
 */
val nblMatchCenterSummaryDataModule: Module
    get() = module {
        factory { NblMatchStatsDataMapper(get<PeriodDataMapper>()) }

        // Each injection builds a new repository; both data source interfaces and PeriodDataMapper
        // must be registered in other modules, or resolution fails when the repository is created.
        factory<NblMatchCenterSummaryRepository> {
            NblMatchCenterSummaryRepositoryImpl(
                matchCenterSummaryApiDataSource = get<NblMatchCenterSummaryApiDataSource>(),
                matchCenterSummaryProxyApiDataSource = get<NblMatchCenterSummaryProxyApiDataSource>(),
                matchStatsDataMapper = get<NblMatchStatsDataMapper>(),
                matchStatsProxyDataMapper = NblMatchStatsProxyDataMapper(
                    periodDataMapper = get<PeriodDataMapper>(),
                    matchStatsDataMapper = get<NblMatchStatsDataMapper>(),
                ),
                leaderDataMapper = NblLeaderDataMapper(),
                shotsDataMapper = NblShotsDataMapper(get<PeriodDataMapper>()),
            )
        }
    }
