/*
 * Holds one team's row in a standings table: rank, win/loss record, points, home/away splits and
 * display data.
 */
package com.jalrelix.standings.core.entity

import java.io.Serializable

/**
 * Only teamId and isFavorite are non-nullable; being Serializable, it needs every field type,
 * including the nested betting entity, to be Serializable.
 */
data class StandingsEntity (
    val rank: Int?,
    val teamId: String,
    val teamName: String?,
    val teamLogo: String?,
    val betting: StandingBettingEntity?,
    val played: Int?,
    val percentageWon: Float?,
    val matchesWon: Int?,
    val matchesLost: Int?,
    val pointsFor: Int?,
    val pointsAgainst: Int?,
    val percentage: Float?,
    val last3: String?,
    val streak: String?,
    val homeWins : Int?,
    val homeLosses : Int?,
    val awayWins : Int?,
    val awayLosses : Int?,
    val isFavorite: Boolean,
    val accentColor: Int?,
): Serializable
