/*
 * Declares the analytics call sent when a match's box score screen opens, keyed by game id.
 */
package com.jalrelix.matchcenter.boxscore.ui

interface MatchCenterBoxScoreAnalytics {

    fun openMatchCenterBoxScore(screenView: String, gameId: String)
}
