/*
 * Declares a single analytics hook taking a screen name, a game id and an optional conference.
 */
package com.jalrelix.matchcenter.ui

interface MatchCenterAnalytics {

    fun openLive(screenView: String, gameId: String, conference: String? = null)
}
