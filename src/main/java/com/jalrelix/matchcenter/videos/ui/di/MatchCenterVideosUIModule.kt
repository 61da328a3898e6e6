/*
 * Koin module that builds the match center videos view model. The caller must pass the
 * MatchObserver as a definition parameter, while the repository and analytics are resolved from
 * the container. A new mapper is built for each view model from the application plus three
 * resolved dependencies.
 */
package com.jalrelix.matchcenter.videos.ui.di

import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.videos.ui.MatchCenterVideosViewModel
import com.jalrelix.matchcenter.videos.ui.mapper.MatchCenterVideoUIMapper
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val matchCenterVideosUIModule = module {
    viewModel { (matchObserver: MatchObserver) ->
        MatchCenterVideosViewModel(
            matchObserver = matchObserver,
            matchCenterVideosRepository = get(),
            videosUIMapper = MatchCenterVideoUIMapper(androidApplication(), get(), get(), get()),
            analytics = get(),
        )
    }
}
