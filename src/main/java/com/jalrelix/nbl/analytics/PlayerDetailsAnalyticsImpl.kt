/*
 * Logs a player details opening under the caller's screen-view event. It sends the player_details
 * label with the player's id and name as separate parameters.
 */
package com.jalrelix.nbl.analytics

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.teams.ui.details.player.PlayerDetailsAnalytics

internal class PlayerDetailsAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), PlayerDetailsAnalytics {

    override fun openPlayerDetails(playerId: String, playerName: String, screenView: String) = trackEvent(
        screenView, bundleOf(
            VALUE to "player_details",
            PLAYER_ID to playerId,
            PLAYER_NAME to playerName
        )
    )

}
