/*
 * Reports that the upcoming-match screen was opened, passing the caller's screenView as the event
 * name to the inherited trackEvent.
 */
package com.jalrelix.nbl.analytics.matchcenter

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.upcoming.ui.MatchCenterUpcomingAnalytics
import com.jalrelix.nbl.analytics.BaseAnalytics

internal class MatchCenterUpcomingAnalyticsImpl(
    analytics: FirebaseAnalytics,
) : BaseAnalytics(analytics), MatchCenterUpcomingAnalytics {
    override fun openMatchCenterUpcoming(screenView: String, gameId: String) {
        // The iname is fixed to the upcoming tab, and game_id links the event to the match the
        // caller names.
        trackEvent(
            event = screenView,
            params = bundleOf(
                "iname" to "match_center_upcoming",
                "game_id" to gameId,
            ),
        )
    }
}
