package com.jalrelix.videos_details.ui

import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.video.ui.entity.VideoCategoryUI

internal class VideoDetailsViewModelLoadVideoCategoryClosure1x2(private val viewModel: VideoDetailsViewModel) :
    (Scene<VideoCategoryUI>) -> Unit {

    override fun invoke(newScene: Scene<VideoCategoryUI>) {
        viewModel.videoCategorySceneFlow.value = newScene
    }
}
