/*
 * Registers with Koin a per-request StandingsUIMapper and a StandingsViewModel wired from injected
 * dependencies.
 */
package com.jalrelix.standings.ui.di

import com.jalrelix.standings.ui.StandingsViewModel
import com.jalrelix.standings.ui.mapper.StandingsUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * A custom getter builds a new Module on every read.
 */
val standingsUIModule: Module
    get() = module {

        factory {
            StandingsUIMapper(
                baseSceneMapper = get(),
                app = androidApplication()
            )
        }

        viewModel {
            // The conferences repository is resolved with getOrNull, so this view model is still
            // created, with null, when no such binding is registered.
            StandingsViewModel(
                standingsRepository = get(),
                standingsUiMapper = get(),
                analytics = get(),
                conferencesRepository = getOrNull()
            )
        }

    }
