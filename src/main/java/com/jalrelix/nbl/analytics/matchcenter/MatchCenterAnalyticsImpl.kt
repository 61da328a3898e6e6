/*
 * Reports that the live match-center screen was opened, through the inherited trackEvent, with the
 * caller's screenView string as the event name.
 */
package com.jalrelix.nbl.analytics.matchcenter

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.ui.MatchCenterAnalytics
import com.jalrelix.nbl.analytics.BaseAnalytics

internal class MatchCenterAnalyticsImpl(
    analytics: FirebaseAnalytics,
) : BaseAnalytics(analytics), MatchCenterAnalytics {
    override fun openLive(
        screenView: String,
        gameId: String,
        conference: String?,
    ) {
        // The fixed iname marks the live tab. A null conference is still added to the bundle as a
        // null string rather than left out.
        trackEvent(
            event = screenView,
            params = bundleOf(
                "iname" to "match_center_live",
                "game_id" to gameId,
                "conference" to conference,
            ),
        )
    }
}
