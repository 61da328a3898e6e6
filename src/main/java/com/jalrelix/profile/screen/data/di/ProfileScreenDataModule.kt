/*
 * Koin wiring that exposes ProfileScreenRepositoryImpl as ProfileScreenRepository.
 */
package com.jalrelix.profile.screen.data.di

import com.jalrelix.profile.screen.core.ProfileScreenRepository
import com.jalrelix.profile.screen.data.repository.ProfileScreenRepositoryImpl
import org.koin.dsl.module

val profileScreenDataModule = module {
    // factory builds a new repository for each injection, and each get() resolves a dependency by
    // type from the graph.
    factory<ProfileScreenRepository> {
        ProfileScreenRepositoryImpl(
            profileApiDataSource = get(),
            profileRepository = get(),
            firebaseAuth = get(),
            configRepository = get()
        )
    }
}
