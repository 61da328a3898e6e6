/*
 * Registers Koin view-model factories for the conferences screens. Both view models get the
 * ConferencesRepository from the container and a ConferencesUIMapper built from the container's
 * Application and BaseSceneMapper.
 */
package com.jalrelix.conferences.ui.di

import android.app.Application
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.conferences.ui.ConferencesViewModel
import com.jalrelix.conferences.ui.dialog.SelectConferenceViewModel
import com.jalrelix.conferences.ui.mapper.ConferencesUIMapper
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val conferencesUIModule = module {
    viewModel {
        ConferencesViewModel(
            get<ConferencesRepository>(),
            ConferencesUIMapper(
                get<Application>(),
                get<BaseSceneMapper>()
            )
        )
    }
    // The mapper is built here rather than resolved, so each view model instance gets its own.
    viewModel {
        SelectConferenceViewModel(
            get<ConferencesRepository>(),
            ConferencesUIMapper(
                get<Application>(),
                get<BaseSceneMapper>()
            )
        )
    }
}
