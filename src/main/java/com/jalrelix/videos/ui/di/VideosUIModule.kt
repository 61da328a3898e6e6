/*
 * Registers the Koin definitions for the videos screen: a fresh mapper per request and its view
 * model.
 */
package com.jalrelix.videos.ui.di

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.videos.core.repository.VideosRepository
import com.jalrelix.videos.ui.VideosAnalytics
import com.jalrelix.videos.ui.VideosViewModel
import com.jalrelix.videos.ui.mapper.VideosUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * As a getter, every read of this property builds a new Module.
 */
val videosUIModule: Module
    get() = module {

        factory {
            VideosUIMapper(app = androidApplication(), baseSceneMapper = get(), videoUIMapper = get())
        }

        viewModel {
            // getOrNull yields null when no conferences repository is registered, so the view
            // model gets one only if some module provides it.
            VideosViewModel(get<VideosRepository>(), get<VideosUIMapper>(), get<VideosAnalytics>(),
                    getOrNull<ConferencesRepository>())
        }
    }
