/*
 * Reports that the recap screen was opened, sending the caller's screenView as the event name
 * through the inherited trackEvent.
 */
package com.jalrelix.nbl.analytics.matchcenter

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.recup.ui.MatchCenterRecupAnalytics
import com.jalrelix.nbl.analytics.BaseAnalytics

internal class MatchCenterRecupAnalyticsImpl(
    analytics: FirebaseAnalytics,
) : BaseAnalytics(analytics), MatchCenterRecupAnalytics {
    override fun openMatchCenterRecup(screenView: String, gameId: String) {
        // Only the iname literal differs from the sibling match-center reporters; game_id is
        // passed through as given.
        trackEvent(
            event = screenView,
            params = bundleOf(
                "iname" to "match_center_recap",
                "game_id" to gameId,
            ),
        )
    }
}
