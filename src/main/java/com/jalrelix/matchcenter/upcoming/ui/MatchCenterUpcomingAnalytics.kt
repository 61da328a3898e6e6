/*
 * Declares one analytics call that takes a screen-view name and a game id.
 */
package com.jalrelix.matchcenter.upcoming.ui

interface MatchCenterUpcomingAnalytics {

    fun openMatchCenterUpcoming(screenView: String, gameId: String)
}
