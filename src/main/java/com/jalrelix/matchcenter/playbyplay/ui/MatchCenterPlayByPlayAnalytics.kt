/*
 * Declares an analytics contract with one hook that receives a screen view string and a game id.
 */
package com.jalrelix.matchcenter.playbyplay.ui

interface MatchCenterPlayByPlayAnalytics {
    fun openMatchCenterPlayByPlay(screenView: String, gameId: String)
}
