package com.jalrelix.videos_details.ui

import com.jalrelix.video.ui.entity.VideoCategoryUI

import kotlinx.coroutines.CoroutineScope

internal class VideoDetailsViewModelLoadVideoCategoryClosure1x3(
    private val viewModel: VideoDetailsViewModel,
    private val videoId: String,
) : suspend (CoroutineScope) -> VideoCategoryUI {

    override suspend fun invoke(scope: CoroutineScope): VideoCategoryUI =
        viewModel.videoDetailsUIMapper.mapCategory(viewModel.videoRepository.getCategoryByVideoId(videoId))
}
