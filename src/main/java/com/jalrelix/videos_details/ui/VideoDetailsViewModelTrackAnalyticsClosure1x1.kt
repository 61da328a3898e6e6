package com.jalrelix.videos_details.ui

import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.dataOrNull
import com.jalrelix.video.ui.entity.VideoCategoryUI

import kotlinx.coroutines.flow.FlowCollector

internal class VideoDetailsViewModelTrackAnalyticsClosure1x1(private val viewModel: VideoDetailsViewModel) :
    FlowCollector<Scene<VideoCategoryUI>> {

    override suspend fun emit(value: Scene<VideoCategoryUI>) {
        value.dataOrNull?.category?.contentTypeId?.let { contentType ->
            viewModel.analytics.onVideoCategoryOpened(
                viewModel.videoDetailsUIMapper.screenView,
                contentType
            )
        }
    }
}
