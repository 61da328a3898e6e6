/*
 * Sends the team statistics screen's events to FirebaseAnalytics through BaseAnalytics.trackEvent,
 * each with the screen view and the value "statistic_teams".
 */
package com.jalrelix.nbl.analytics.statistic

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.BaseAnalytics
import com.jalrelix.statistic.teams.ui.StatisticTeamsAnalytics

internal class StatisticTeamsAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), StatisticTeamsAnalytics {

    /**
     * Opening event, without a season or a TYPE.
     */
    override fun openStatisticTeams(screenView: String, competitionId: String?, conference: String?) = trackEvent(
        screenView, bundleOf(
            VALUE to "statistic_teams",
            COMPETITION_ID to competitionId,
            CONFERENCE to conference
        )
    )

    /**
     * Season query. TYPE is "average" when isAvarage is true and "total" otherwise; for example,
     * false gives "total".
     */
    override fun getStatisticTeams(
        seasonId: String,
        isAvarage: Boolean,
        screenView: String,
        competitionId: String?,
        conference: String?
    ) = trackEvent(
        screenView, bundleOf(
            VALUE to "statistic_teams",
            SEASON_ID to seasonId,
            TYPE to if (isAvarage) "average" else "total",
            COMPETITION_ID to competitionId,
            CONFERENCE to conference
        )
    )

}
