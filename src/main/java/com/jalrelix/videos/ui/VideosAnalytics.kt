/*
 * Declares callbacks for reporting that a video, a video category or a video's details were
 * opened.
 */
package com.jalrelix.videos.ui

interface VideosAnalytics {

    fun onVideoOpened(screenView: String, conferenceVideoId: String?, conference: String?)
    fun onVideoCategoryOpened(screenView: String, category: String)
    fun onVideoDetailsOpened(title: String)

}
