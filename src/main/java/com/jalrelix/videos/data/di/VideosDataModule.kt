/*
 * Koin module that binds VideosRepository to VideosRepositoryImpl and resolves the repository's
 * five collaborators from the graph. Because the binding is a factory, each injection creates a
 * new repository. The getter also builds a new Module on each access. Each collaborator must be
 * registered in another loaded module, or resolution fails when the repository is injected.
 */
package com.jalrelix.videos.data.di

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.data.mapper.VideoDataMapper
import com.jalrelix.videos.core.repository.VideosRepository
import com.jalrelix.videos.data.datasource.VideosApiDataSource
import com.jalrelix.videos.data.repository.VideosRepositoryImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val videosDataModule: Module
    get() = module {
        factory<VideosRepository> {
            VideosRepositoryImpl(
                get<ConfigRepository>(),
                get<ProfileRepository>(),
                get<VideosApiDataSource>(),
                get<FavoriteTeamsDatabaseSource>(),
                get<VideoDataMapper>()
            )
        }
    }
