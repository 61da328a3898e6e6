/*
 * Registers the NBL1 implementation of the upcoming-match repository in Koin, wiring in the
 * container's API data source and a last-five mapper built inline.
 */
package com.jalrelix.matchcenter.upcoming.nbl1.data.di

import com.jalrelix.match.nbl1.data.mapper.Nbl1TeamDataMapper
import com.jalrelix.matchcenter.upcoming.core.repository.MatchCenterUpcomingRepository
import com.jalrelix.matchcenter.upcoming.nbl1.data.datasource.Nbl1MatchCenterUpcomingApiDataSource
import com.jalrelix.matchcenter.upcoming.nbl1.data.mapper.Nbl1Last5TeamGamesDataMapper
import com.jalrelix.matchcenter.upcoming.nbl1.data.repository.Nbl1MatchCenterUpcomingRepositoryImpl
import org.koin.dsl.module

/**
 * Because this is a getter, every access builds a new Module instance.
 */
val nbl1MatchCenterUpcomingDataModule
    get() = module {
        // Factory scope means each injection creates a fresh repository and mapper, with nothing
        // cached.
        factory<MatchCenterUpcomingRepository> {
            Nbl1MatchCenterUpcomingRepositoryImpl(
                matchCenterUpcomingApiDataSource = get<Nbl1MatchCenterUpcomingApiDataSource>(),
                last5TeamGamesDataMapper = Nbl1Last5TeamGamesDataMapper(teamDataMapper = get<Nbl1TeamDataMapper>())
            )
        }
    }
