package com.jalrelix.videos_details.ui

import com.jalrelix.video.core.entity.VideoEntity

// Merge pages: the first page replaces the current data, later pages are appended
internal class VideoDetailsViewModelLoadVideosClosure2x1(private val page: Int) :
    (List<VideoEntity>, List<VideoEntity>) -> List<VideoEntity> {

    override fun invoke(
        currentData: List<VideoEntity>,
        newData: List<VideoEntity>,
    ): List<VideoEntity> =
        if (page == 1) {
            newData
        } else {
            currentData + newData
        }
}
