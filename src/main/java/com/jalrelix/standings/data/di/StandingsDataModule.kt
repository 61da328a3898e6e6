/*
 * Koin module that builds the standings repository implementation from injected data source,
 * mapper, config, favorite-teams and conferences dependencies.
 */
package com.jalrelix.standings.data.di

import com.jalrelix.standings.core.repository.StandingsRepository
import com.jalrelix.standings.data.mapper.StandingsMapper
import com.jalrelix.standings.data.repository.StandingsRepositoryImpl
import org.koin.dsl.module

/**
 * The getter creates a new module on every access.
 */
val standingsDataModule
    get() = module {
        // Factory scope gives a fresh mapper for each injection.
        factory { StandingsMapper() }
        // Bound to the interface type, so consumers request StandingsRepository.
        factory<StandingsRepository> {
            // The conferences repository uses getOrNull, so it may be null when none is
            // registered.
            StandingsRepositoryImpl(
                standingsApiDataSource = get(),
                standingsMapper = get(),
                configRepository = get(),
                favoriteTeamsDatabaseSource = get(),
                conferencesRepository = getOrNull()
            )
        }
    }
