/*
 * Declares an analytics hook that takes a screen-view name and a game id.
 */
package com.jalrelix.matchcenter.recup.ui

interface MatchCenterRecupAnalytics {

    fun openMatchCenterRecup(screenView: String, gameId: String)
}
