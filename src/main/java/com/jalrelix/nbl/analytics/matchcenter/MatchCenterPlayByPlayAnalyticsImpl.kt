/*
 * Reports that the play-by-play screen was opened, with the given screenView as the event name and
 * a bundle built at each call.
 */
package com.jalrelix.nbl.analytics.matchcenter

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.matchcenter.playbyplay.ui.MatchCenterPlayByPlayAnalytics
import com.jalrelix.nbl.analytics.BaseAnalytics

internal class MatchCenterPlayByPlayAnalyticsImpl(
    analytics: FirebaseAnalytics,
) : BaseAnalytics(analytics), MatchCenterPlayByPlayAnalytics {
    override fun openMatchCenterPlayByPlay(
        screenView: String,
        gameId: String,
    ) {
        // The iname value is a fixed literal for this screen, while game_id carries the caller's
        // id unchanged. No null case arises because both parameters are non-null.
        trackEvent(
            event = screenView,
            params = bundleOf(
                "iname" to "match_center_play_by_play",
                "game_id" to gameId,
            ),
        )
    }
}
