/*
 * Binds the videos repository interface to its implementation in Koin, so consumers depend only on
 * the interface.
 */
package com.jalrelix.matchcenter.videos.data.di

import com.jalrelix.matchcenter.videos.core.repository.MatchCenterVideosRepository
import com.jalrelix.matchcenter.videos.data.repository.MatchCenterVideosRepositoryImpl
import com.jalrelix.video.data.mapper.VideoDataMapper
import org.koin.dsl.module

val matchCenterVideosDataModule
    get() = module {
    // A factory builds a new repository, with its own VideoDataMapper, on every injection. The two
    // get() arguments are resolved from the graph by their type.
    factory<MatchCenterVideosRepository> {
        MatchCenterVideosRepositoryImpl(
            get(),
            get(),
            VideoDataMapper()
        )
    }
}
