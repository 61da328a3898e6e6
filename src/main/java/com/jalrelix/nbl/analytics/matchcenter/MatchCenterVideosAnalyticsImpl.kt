/*
 * Reports that the videos screen was opened, with the caller's screenView string used directly as
 * the event name.
 */
package com.jalrelix.nbl.analytics.matchcenter

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.videos.ui.MatchCenterVideosAnalytics
import com.jalrelix.nbl.analytics.BaseAnalytics

internal class MatchCenterVideosAnalyticsImpl(
    analytics: FirebaseAnalytics,
) : BaseAnalytics(analytics), MatchCenterVideosAnalytics {
    override fun openMatchCenterVideos(screenView: String, gameId: String) {
        // The bundle pairs the fixed iname for this screen with the caller's game id, and a fresh
        // bundle is built on each call.
        trackEvent(
            event = screenView,
            params = bundleOf(
                "iname" to "match_center_video",
                "game_id" to gameId,
            ),
        )
    }
}
