/*
 * Reports that the box-score screen was opened by passing the caller's screenView to the inherited
 * trackEvent as the event name.
 */
package com.jalrelix.nbl.analytics.matchcenter

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.boxscore.ui.MatchCenterBoxScoreAnalytics
import com.jalrelix.nbl.analytics.BaseAnalytics

internal class MatchCenterBoxScoreAnalyticsImpl(
    analytics: FirebaseAnalytics,
) : BaseAnalytics(analytics), MatchCenterBoxScoreAnalytics {
    override fun openMatchCenterBoxScore(screenView: String, gameId: String) {
        // The event name comes from the caller, so the fixed iname is what marks this tab; game_id
        // ties the event to one match.
        trackEvent(
            event = screenView,
            params = bundleOf(
                "iname" to "match_center_box_score",
                "game_id" to gameId,
            ),
        )
    }
}
