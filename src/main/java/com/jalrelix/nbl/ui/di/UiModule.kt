/*
 * Koin module for shared UI pieces: ErrorUIMapper and BaseSceneMapper as singletons,
 * StatusBarViewModel as a view model.
 */
package com.jalrelix.nbl.ui.di

import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.mapper.ErrorUIMapperImpl
import com.jalrelix.nbl.ui.vm.StatusBarViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val uiModule = module {
    // androidApplication() needs the Android context to be given when Koin starts.
    single<ErrorUIMapper> { ErrorUIMapperImpl(androidApplication()) }
    single { BaseSceneMapper() }
    viewModel { StatusBarViewModel() }
}
