/*
 * Registers with Koin the match center repository typed to this league's tabs; each injection
 * builds a new repository and video mapper and resolves the rest from the graph.
 */
package com.jalrelix.matchcenter.nbl1.data.di

import com.jalrelix.matchcenter.core.repository.MatchCenterRepository
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.nbl1.data.repository.Nbl1MatchCenterRepositoryImpl
import com.jalrelix.video.data.mapper.VideoDataMapper
import org.koin.dsl.module

/**
 * A getter, so each access yields a new module.
 */
val nbl1MatchCenterDataModule
    get() = module {
        factory<MatchCenterRepository<Nbl1MatchDetailsTab>> {
            Nbl1MatchCenterRepositoryImpl(
                profileRepository = get(),
                configRepository = get(),
                matchCenterApiDataSource = get(),
                headerApiDataSource = get(),
                matchDataMapper = get(),
                videoDataMapper = VideoDataMapper(),
            )
        }
    }
