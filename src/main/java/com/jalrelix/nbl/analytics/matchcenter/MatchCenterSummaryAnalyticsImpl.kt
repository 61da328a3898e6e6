/*
 * Reports that the summary screen was opened, forwarding the caller's screenView to the inherited
 * trackEvent as the event name.
 */
package com.jalrelix.nbl.analytics.matchcenter

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.summary.ui.MatchCenterSummaryAnalytics
import com.jalrelix.nbl.analytics.BaseAnalytics

internal class MatchCenterSummaryAnalyticsImpl(
    analytics: FirebaseAnalytics,
) : BaseAnalytics(analytics), MatchCenterSummaryAnalytics {
    override fun openMatchCenterSummary(screenView: String, gameId: String) {
        // The bundle holds two string entries: the fixed iname for the summary tab and the
        // caller's game id.
        trackEvent(
            event = screenView,
            params = bundleOf(
                "iname" to "match_center_summary",
                "game_id" to gameId,
            ),
        )
    }
}
