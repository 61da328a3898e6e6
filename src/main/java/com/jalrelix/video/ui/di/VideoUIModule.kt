/*
 * Koin module that supplies the video UI mapper.
 */
package com.jalrelix.video.ui.di

import android.app.Application
import com.jalrelix.video.ui.mapper.VideoUIMapper
import org.koin.core.module.Module
import org.koin.dsl.module

val videoUIModule: Module
  get() = module {
    // Factory scope builds a new mapper, with the injected Application, per request.
    factory { VideoUIMapper(get<Application>()) }
  }
