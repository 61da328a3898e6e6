/*
 * Declares the one event for opening a match's videos screen.
 */
package com.jalrelix.matchcenter.videos.ui

interface MatchCenterVideosAnalytics {

    fun openMatchCenterVideos(screenView: String, gameId: String)
}
