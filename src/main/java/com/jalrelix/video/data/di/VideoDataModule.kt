/*
 * Registers a Koin factory, so each injection gets a new VideoDataMapper.
 */
package com.jalrelix.video.data.di

import com.jalrelix.video.data.mapper.VideoDataMapper
import org.koin.dsl.module

val videoDataModule = module {

    factory { VideoDataMapper() }

}
