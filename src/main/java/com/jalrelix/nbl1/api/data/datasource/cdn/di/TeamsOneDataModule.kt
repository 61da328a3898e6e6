/*
 * Registers four repository interfaces with Koin as singletons, each built once on first request.
 * Data sources and the favorites database source are resolved from the container, while mappers
 * are constructed inline, so each repository holds its own mapper instances. Untyped get() calls
 * take their type from the constructor parameter, so a matching definition must exist in another
 * loaded module or resolution fails when the repository is first requested.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.di

import com.jalrelix.core.repository.NblOneTeamPlayersRepository
import com.jalrelix.core.repository.NblOneTeamsDetailsRepository
import com.jalrelix.core.repository.NblOneTeamsScheduleRepository
import com.jalrelix.core.repository.TeamsOneRepository
import com.jalrelix.data.datasource.NblOneTeamInfoDataSource
import com.jalrelix.data.datasource.NblOneTeamPlayersApiDataSource
import com.jalrelix.data.datasource.NblOneTeamsApiDataSource
import com.jalrelix.data.mapper.NblOneTeamInfoDataMapper
import com.jalrelix.data.mapper.NblOneTeamPlayerStatsDataMapper
import com.jalrelix.data.mapper.NblOneTeamPlayersDataMapper
import com.jalrelix.data.mapper.NblOneTeamSocialsMapper
import com.jalrelix.data.mapper.NblOneTeamStatsDataMapper
import com.jalrelix.data.mapper.NblOneTeamsDetailsDataMapper
import com.jalrelix.data.mapper.TeamsOneDataMapper
import com.jalrelix.data.repository.NblOneTeamPlayersRepositoryImpl
import com.jalrelix.data.repository.NblOneTeamsDetailsRepositoryImpl
import com.jalrelix.data.repository.NblOneTeamsScheduleRepositoryImpl
import com.jalrelix.data.repository.TeamsOneRepositoryImpl
import com.jalrelix.home.nbl1.data.datasource.Nbl1HomeApiDataSource
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource

import org.koin.core.module.Module
import org.koin.dsl.module

val teamsOneDataModule: Module = module {
    // Argument order must follow the implementation's constructor, because positional get() calls
    // resolve by parameter type.
    single<TeamsOneRepository> {
        TeamsOneRepositoryImpl(
            get<NblOneTeamsApiDataSource>(),
            TeamsOneDataMapper(),
            get<FavoriteTeamsOneDatabaseSource>(),
            get()
        )
    }
    single<NblOneTeamsDetailsRepository> {
        NblOneTeamsDetailsRepositoryImpl(
            get<NblOneTeamInfoDataSource>(),
            NblOneTeamsDetailsDataMapper(),
            get<FavoriteTeamsOneDatabaseSource>(),
            NblOneTeamInfoDataMapper(NblOneTeamStatsDataMapper(), NblOneTeamSocialsMapper(),get()),
            get<Nbl1HomeApiDataSource>(),
            get()
        )
    }
    // All five dependencies are resolved purely by inferred parameter type, so they must be
    // defined elsewhere in the container.
    single<NblOneTeamsScheduleRepository> {
        NblOneTeamsScheduleRepositoryImpl(
           get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Only the data source is typed explicitly; the three untyped get() calls depend on inference.
    single<NblOneTeamPlayersRepository> {
        NblOneTeamPlayersRepositoryImpl(
           get<NblOneTeamPlayersApiDataSource>(),
            NblOneTeamPlayersDataMapper(),
            get(),
            NblOneTeamPlayerStatsDataMapper(),
            get(),
            get()
        )
    }
}
