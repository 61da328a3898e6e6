/*
 * Koin wiring for the profile screen UI: two mappers built from the application context, and three
 * view models.
 */
package com.jalrelix.profile.screen.ui.di

import com.jalrelix.profile.screen.ui.ProfileScreenViewModel
import com.jalrelix.profile.screen.ui.inner.info.ProfileInfoUIMapper
import com.jalrelix.profile.screen.ui.inner.info.ProfileInfoViewModel
import com.jalrelix.profile.screen.ui.inner.login.ProfileLoginViewModel
import com.jalrelix.profile.screen.ui.mapper.ProfileScreenUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val profileScreenUIModule = module {
    // factory gives each injection its own mapper instance.
    factory { ProfileScreenUIMapper(androidApplication()) }
    factory { ProfileInfoUIMapper(androidApplication()) }
    viewModel { ProfileScreenViewModel(get(), get()) }
    viewModel { ProfileLoginViewModel(get(), get(), get(), get()) }
    // Takes the application plus three dependencies resolved by type.
    viewModel { ProfileInfoViewModel(androidApplication(), get(), get(), get()) }
}
