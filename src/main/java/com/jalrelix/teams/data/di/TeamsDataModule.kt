/*
 * Registers the teams data layer with Koin, binding each teams repository interface to its
 * implementation and wiring a TeamInfoPageMapper. Each bare get() is resolved from the container
 * by the constructor parameter's type. TeamsRepository is a single, so one shared instance is
 * kept, while the rest are factories that build a new instance on every injection.
 */
package com.jalrelix.teams.data.di

import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.teams.core.repository.TeamInfoRepository
import com.jalrelix.teams.core.repository.TeamRoasterRepository
import com.jalrelix.teams.core.repository.TeamScheduleRepository
import com.jalrelix.teams.core.repository.TeamsRepository
import com.jalrelix.teams.data.datasource.TeamInfoApiDataSource
import com.jalrelix.teams.data.mapper.TeamInfoEntityMapper
import com.jalrelix.teams.data.mapper.TeamInfoPageMapper
import com.jalrelix.teams.data.mapper.TeamRoasterMapper
import com.jalrelix.teams.data.mapper.TeamRoasterStatsMapper
import com.jalrelix.teams.data.mapper.TeamStatsEntityMapper
import com.jalrelix.teams.data.repository.TeamInfoRepositoryImpl
import com.jalrelix.teams.data.repository.TeamRoasterRepositoryImpl
import com.jalrelix.teams.data.repository.TeamScheduleRepositoryImpl
import com.jalrelix.teams.data.repository.TeamsRepositoryImpl
import org.koin.dsl.module

val teamsDataModule = module {
    // Created lazily on first request, then reused.
    single<TeamsRepository> {
        TeamsRepositoryImpl(
            get(),
            get<TeamInfoApiDataSource>(),
            get(),
            get<FavoriteTeamsDatabaseSource>(),
        )
    }
    // Both mappers are built inline on each call rather than taken from the container.
    factory<TeamRoasterRepository> {
        TeamRoasterRepositoryImpl(
            get(),
            TeamRoasterMapper(get()),
            TeamRoasterStatsMapper(get()),
            get()
        )
    }
    factory<TeamScheduleRepository> {
        TeamScheduleRepositoryImpl(
            get(),
            get<ProfileRepository>(),
            get(),
            get()
        )
    }
    factory<TeamInfoRepository> {
        TeamInfoRepositoryImpl(
            get<TeamInfoApiDataSource>(),
            get()
        )
    }
    // Not bound to an interface, so callers inject TeamInfoPageMapper by its class; its stats
    // mapper takes no dependencies.
    factory {
        TeamInfoPageMapper(
            TeamStatsEntityMapper(),
            TeamInfoEntityMapper(get()),
            get()
        )
    }
}
