/*
 * Sends the statistic comparison screen's events to FirebaseAnalytics through
 * BaseAnalytics.trackEvent, each with the screen view and the value "statistic_comparison".
 */
package com.jalrelix.nbl.analytics.statistic

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.BaseAnalytics
import com.jalrelix.statistic.compariosn.ui.StatisticComparisonAnalytics

internal class StatisticComparisonAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), StatisticComparisonAnalytics {

    /**
     * Opening event: besides the value it holds only the competition id, which goes into the
     * bundle even when null.
     */
    override fun openStatisticComparison(screenView: String, competitionId: String?) = trackEvent(
        screenView, bundleOf(
            VALUE to "statistic_comparison",
            COMPETITION_ID to competitionId
        )
    )

    /**
     * team1 goes under TEAM_ID and team2 under TEAM2_ID, so swapping the arguments swaps the keys.
     */
    override fun comparisonTeams(
        seasonId: String,
        team1: String,
        team2: String,
        screenView: String,
        competitionId: String?,
        conference: String?
    ) = trackEvent(
        screenView, bundleOf(
            VALUE to "statistic_comparison",
            SEASON_ID to seasonId,
            TEAM_ID to team1,
            TEAM2_ID to team2,
            COMPETITION_ID to competitionId,
            CONFERENCE to conference
        )
    )

}
