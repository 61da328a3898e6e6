/*
 * A Koin module: HomeDataMapper is a factory, so each injection gets a new one. The NBL1 home
 * repository is a single instance, with each dependency resolved by type through get().
 */
package com.jalrelix.home.nbl1.data.di

import com.jalrelix.home.core.repository.Nbl1HomeRepository
import com.jalrelix.home.data.mapper.HomeDataMapper
import com.jalrelix.home.nbl1.data.repository.Nbl1HomeRepositoryImpl
import org.koin.dsl.module

val nbl1HomeDataModule = module {
    factory { HomeDataMapper() }

    single<Nbl1HomeRepository> {
        Nbl1HomeRepositoryImpl(
            conferencesRepository = get(),
            homeApiDataSource = get(),
            homeMapper = get(),
            matchDataMapper = get(),
            videoMapper = get(),
            configRepository = get(),
            profileRepository = get(),
        )
    }
}
