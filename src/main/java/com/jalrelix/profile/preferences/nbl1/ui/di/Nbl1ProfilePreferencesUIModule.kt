/*
 * Koin bindings for this app's preferences screen. The mapper is rebuilt on each request. The view
 * model is typed for this app's notification types and asks explicitly for this concrete mapper,
 * while its repository and analytics are resolved by type.
 */
package com.jalrelix.profile.preferences.nbl1.ui.di

import com.jalrelix.profile.preferences.nbl1.core.Nbl1ProfilePreferenceNotificationType
import com.jalrelix.profile.preferences.nbl1.ui.Nbl1ProfilePreferencesUIMapper
import com.jalrelix.profile.preferences.ui.ProfilePreferencesViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val nbl1ProfilePreferencesUIModule = module {
    factory { Nbl1ProfilePreferencesUIMapper(androidApplication(), get()) }
    viewModel {
        ProfilePreferencesViewModel<Nbl1ProfilePreferenceNotificationType>(
            profilePreferencesRepository = get(),
            profilePreferencesUIMapper = get<Nbl1ProfilePreferencesUIMapper>(),
            analytics = get()
        )
    }
}
