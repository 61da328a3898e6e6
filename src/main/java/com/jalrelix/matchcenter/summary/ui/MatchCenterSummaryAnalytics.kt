/*
 * Analytics hook reporting a summary screen view for one game.
 */
package com.jalrelix.matchcenter.summary.ui

interface MatchCenterSummaryAnalytics {
    fun openMatchCenterSummary(screenView: String, gameId: String)
}
