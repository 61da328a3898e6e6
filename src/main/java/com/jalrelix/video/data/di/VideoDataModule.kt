package com.jalrelix.video.data.di

import com.jalrelix.video.data.mapper.VideoDataMapper
import org.koin.dsl.module

fun getVideoDataModule() = module {

    factory { VideoDataMapper() }

}
