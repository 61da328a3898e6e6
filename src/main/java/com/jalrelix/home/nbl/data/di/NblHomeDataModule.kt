/*
 * Koin module for the NBL home data layer. It registers both mappers and binds NblHomeRepository
 * to NblHomeRepositoryImpl, whose collaborators are all resolved from the container.
 */
package com.jalrelix.home.nbl.data.di

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.home.core.repository.NblHomeRepository
import com.jalrelix.home.data.mapper.HomeDataMapper
import com.jalrelix.home.nbl.data.mapper.NblHomeDataMapper
import com.jalrelix.home.nbl.data.repository.NblHomeRepositoryImpl
import org.koin.dsl.module

val nblHomeDataModule = module {

    // factory builds a new instance on every injection, so no mapper state is shared between
    // consumers.
    factory { HomeDataMapper() }

    factory { NblHomeDataMapper(get<ConfigRepository>()) }

    factory<NblHomeRepository> {
        // Each get() resolves by parameter type. Every dependency must be declared in a loaded
        // module, or resolution fails when the repository is first requested.
        NblHomeRepositoryImpl(
            configRepository = get(),
            profileRepository = get(),
            homeApiDataSource = get(),
            homeMapper = get(),
            matchDataMapper = get(),
            configTeamDataMapper = get(),
            videoMapper = get(),
            favoriteTeamsDatabaseSource = get(),
        )
    }
}
