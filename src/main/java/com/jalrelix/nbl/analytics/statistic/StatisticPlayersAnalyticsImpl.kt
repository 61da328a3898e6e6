/*
 * Sends the player statistics screen's events to FirebaseAnalytics through
 * BaseAnalytics.trackEvent, each with the screen view and the value "statistic_players".
 */
package com.jalrelix.nbl.analytics.statistic

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.BaseAnalytics
import com.jalrelix.statistic.players.ui.StatisticPlayersAnalytics

internal class StatisticPlayersAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), StatisticPlayersAnalytics {

    /**
     * Opening event: only the competition and the conference, either of which may be null.
     */
    override fun openStatisticPlayers(screenView: String, competitionId: String?, conference: String?) = trackEvent(
        screenView, bundleOf(
            VALUE to "statistic_players",
            COMPETITION_ID to competitionId,
            CONFERENCE to conference
        )
    )

    /**
     * The same bundle as the opening event plus SEASON_ID, which is the only key that tells the
     * two events apart.
     */
    override fun getStatisticPlayers(
        seasonId: String,
        screenView: String,
        competitionId: String?,
        conference: String?
    ) = trackEvent(
        screenView, bundleOf(
            VALUE to "statistic_players",
            SEASON_ID to seasonId,
            COMPETITION_ID to competitionId,
            CONFERENCE to conference
        )
    )

}
