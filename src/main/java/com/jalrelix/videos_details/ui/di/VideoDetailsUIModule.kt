/*
 * Registers with Koin a factory for the details mapper, built from the Android application and
 * three resolved dependencies, and a view model that receives two runtime parameters.
 */
package com.jalrelix.videos_details.ui.di

import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.videos_details.ui.VideoDetailsViewModel
import com.jalrelix.videos_details.ui.mapper.VideosDetailsUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val videoDetailsUIModule: Module
    get() = module {
        factory { VideosDetailsUIMapper(
            androidApplication(),
            get(),
            get(),
            get()
        ) }
        // Both parameters are nullable and are passed through unchanged; getOrNull makes the
        // second dependency optional, so it is null when nothing is registered.
        viewModel { (ui: VideoCategoryUI?, videoId: String?) ->
            VideoDetailsViewModel(
                get(),
                getOrNull(),
                get(),
                get(),
                ui,
                videoId
            )
        }
    }
