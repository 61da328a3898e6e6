/*
 * Registers a Koin module that builds the NBL1 calendar repository from injected repositories, the
 * API data source, a match mapper and a background dispatcher.
 */
package com.jalrelix.calendar.nbl1.data.di

import com.jalrelix.calendar.core.repository.CalendarRepository
import com.jalrelix.calendar.nbl1.data.datasource.Nbl1CalendarApiDataSource
import com.jalrelix.calendar.nbl1.data.repository.Nbl1CalendarRepositoryImpl
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import org.koin.dsl.module

/**
 * Declared with a getter, so every read of this property builds a fresh module.
 */
val nbl1CalendarDataModule
    get() = module {
        // As a factory, each resolution of CalendarRepository constructs a new
        // Nbl1CalendarRepositoryImpl rather than sharing one.
        factory<CalendarRepository> {
            Nbl1CalendarRepositoryImpl(
                profileRepository = get(),
                conferencesRepository = get(),
                configRepository = get(),
                nbl1CalendarApiDataSource = get<Nbl1CalendarApiDataSource>(),
                matchDataMapper = get<Nbl1MatchDataMapper>(),
                bgDispatcher = get(BG_DISPATCHER_QUALIFIER),
                errorUIMapper = get(),
            )
        }
    }
