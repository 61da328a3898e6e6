/*
 * Registers with Koin how to build the box score repository from the injected API source and a new
 * stats mapper.
 */
package com.jalrelix.matchcenter.boxscore.nbl1.data.di

import com.jalrelix.matchcenter.boxscore.core.repository.MatchCenterBoxScoreRepository
import com.jalrelix.matchcenter.boxscore.nbl1.data.datasource.Nbl1MatchCenterBoxScoreApiDataSource
import com.jalrelix.matchcenter.boxscore.nbl1.data.mapper.Nbl1PlayerMatchStatsDataMapper
import com.jalrelix.matchcenter.boxscore.nbl1.data.repository.Nbl1MatchCenterBoxScoreRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A getter, so every read creates a new Module.
 */
val nbl1MatchCenterBoxScoreDataModule: Module
    get() = module {
        // factory scope: every injection gets a new repository and a new mapper.
        factory<MatchCenterBoxScoreRepository> {
            Nbl1MatchCenterBoxScoreRepositoryImpl(
                get<Nbl1MatchCenterBoxScoreApiDataSource>(),
                Nbl1PlayerMatchStatsDataMapper(),
            )
        }
    }
