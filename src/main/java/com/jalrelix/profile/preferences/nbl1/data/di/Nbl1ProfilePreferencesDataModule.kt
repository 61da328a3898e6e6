/*
 * Registers a Koin factory that builds the NBL1 profile preferences repository, bound to the
 * generic repository interface typed by the NBL1 notification enum, so a new instance is built for
 * each request.
 */
package com.jalrelix.profile.preferences.nbl1.data.di

import com.jalrelix.profile.preferences.core.ProfilePreferencesRepository
import com.jalrelix.profile.preferences.nbl1.core.Nbl1ProfilePreferenceNotificationType
import com.jalrelix.profile.preferences.nbl1.data.repository.Nbl1ProfilePreferencesRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val nbl1ProfilePreferencesDataModule = module {
    factory<ProfilePreferencesRepository<Nbl1ProfilePreferenceNotificationType>> {
        // Koin supplies the Application, and the three get() calls are resolved by type into the
        // remaining constructor parameters, in constructor order.
        Nbl1ProfilePreferencesRepositoryImpl(
            androidApplication(),
            get(),
            get(),
            get()
        )
    }
}
