package com.jalrelix.videos_details.ui

import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.video.ui.entity.VideoCategoryUI

internal class VideoDetailsViewModelLoadVideoCategoryClosure1x1(private val viewModel: VideoDetailsViewModel) :
    () -> Scene<VideoCategoryUI> {

    override fun invoke(): Scene<VideoCategoryUI> =
        viewModel.videoCategorySceneFlow.value
}
