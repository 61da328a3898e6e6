/*
 * Declares the analytics events the full stats screen sends: opening the screen and requesting
 * stats.
 */
package com.jalrelix.statistic.fullstats.ui

interface StatisticFullstatsAnalytics {
    fun getFullstats(stat: String, seasonId: String, teamId: String?, isAvarage: Boolean, screenView: String, competitionId: String?, conference: String?)
    fun openFullStats(screenView: String, competitionId: String?, conference: String?)
}
