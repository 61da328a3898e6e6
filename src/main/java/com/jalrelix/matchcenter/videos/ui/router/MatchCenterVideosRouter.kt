/*
 * Navigation contract of the match-center videos screen: opens one video by its id.
 */
package com.jalrelix.matchcenter.videos.ui.router

interface MatchCenterVideosRouter {
    fun openVideoFromMatchCenterVideos(videoId: String)
}
