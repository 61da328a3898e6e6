package com.jalrelix.videos_details.ui

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.FlowCollector

internal class VideoDetailsViewModelTrackAnalyticsClosure2x1(
    private val trackedTitle: AtomicReference<String?>,
    private val viewModel: VideoDetailsViewModel,
) : FlowCollector<VideoDetailsViewModel.State> {

    override suspend fun emit(value: VideoDetailsViewModel.State) {
        val title = value.topVideo?.title
        if (trackedTitle.get() != title) {
            trackedTitle.set(title)
            title?.let { viewModel.analytics.onVideoDetailsOpened(it) }
        }
    }
}
