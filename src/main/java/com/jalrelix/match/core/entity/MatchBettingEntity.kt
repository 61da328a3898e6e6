/*
 * Serializable match betting data; prices, link and description may each be null.
 */
package com.jalrelix.match.core.entity

import java.io.Serializable

data class MatchBettingEntity(
    val homeTeamWinPrice: String?,
    val awayTeamWinPrice: String?,
    val url: String?,
    val description: String?,
) : Serializable
