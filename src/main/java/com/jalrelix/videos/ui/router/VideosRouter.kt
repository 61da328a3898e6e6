/*
 * Declares navigation actions the videos screens request, leaving how they happen to implementers.
 */
package com.jalrelix.videos.ui.router

import com.jalrelix.video.ui.entity.VideoCategoryUI

interface VideosRouter {

    fun openVideoDetails(videoCategory: VideoCategoryUI, videoId: String?)

    fun openProfileFromVideos(closeAfterLogin: Boolean)
}
