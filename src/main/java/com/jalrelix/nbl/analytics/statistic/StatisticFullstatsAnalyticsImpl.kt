/*
 * Sends the full stats screen's events to FirebaseAnalytics through BaseAnalytics.trackEvent, each
 * with the screen view and the value "statistic_fullstats".
 */
package com.jalrelix.nbl.analytics.statistic

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalrelix.nbl.analytics.BaseAnalytics
import com.jalrelix.statistic.fullstats.ui.StatisticFullstatsAnalytics

internal class StatisticFullstatsAnalyticsImpl(
    analytics: FirebaseAnalytics
) : BaseAnalytics(analytics), StatisticFullstatsAnalytics {

    /**
     * Records a stats query. TYPE is "average" when isAvarage is true and "total" otherwise. A
     * null teamId, competitionId or conference goes into the bundle as a null value.
     */
    override fun getFullstats(
        stat: String,
        seasonId: String,
        teamId: String?,
        isAvarage: Boolean,
        screenView: String,
        competitionId: String?,
        conference: String?
    ) = trackEvent(
        screenView, bundleOf(
            VALUE to "statistic_fullstats",
            STATS to stat,
            SEASON_ID to seasonId,
            TEAM_ID to teamId,
            TYPE to if (isAvarage) "average" else "total",
            COMPETITION_ID to competitionId,
            CONFERENCE to conference
        )
    )

    /**
     * Opening event, with only the competition and the conference besides the value.
     */
    override fun openFullStats(screenView: String, competitionId: String?, conference: String?) = trackEvent(
        screenView, bundleOf(
            VALUE to "statistic_fullstats",
            COMPETITION_ID to competitionId,
            CONFERENCE to conference
        )
    )

}
