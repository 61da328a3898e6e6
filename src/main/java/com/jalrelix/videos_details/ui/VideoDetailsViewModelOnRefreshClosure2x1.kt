package com.jalrelix.videos_details.ui

import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.video.ui.entity.VideoCategoryUI

import kotlinx.coroutines.flow.FlowCollector

internal class VideoDetailsViewModelOnRefreshClosure2x1(private val viewModel: VideoDetailsViewModel) :
    FlowCollector<Scene<VideoCategoryUI>> {

    override suspend fun emit(value: Scene<VideoCategoryUI>) {
        if (value is Scene.Data) {
            viewModel.loadNextPage()
        }
    }
}
