/*
 * Koin binding that provides one shared ProfileRepository for the app, built with FirebaseAuth
 * resolved by type.
 */
package com.jalrelix.profile.data.di

import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.profile.data.repository.ProfileRepositoryImpl
import org.koin.dsl.module

val profileDataModule = module {
    single<ProfileRepository> { ProfileRepositoryImpl(get()) }
}
