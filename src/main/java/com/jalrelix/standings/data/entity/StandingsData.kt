/*
 * Holds one team's row of a standings table as Gson reads it from JSON, with each field taken from
 * the key named in its annotation. Every field is nullable with a null default, so a key missing
 * from the response leaves that property null.
 */
package com.jalrelix.standings.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Callers must null-check each stat before using it; as a data class, rows with equal values
 * compare equal.
 */
data class StandingsData(
    @SerializedName("teamId")
    val teamId: String? = null,

    @SerializedName("teamName")
    val teamName: String? = null,

    @SerializedName("awayLosses")
    val awayLosses: Int? = null,

    @SerializedName("awayWins")
    val awayWins: Int? = null,

    @SerializedName("competitionId")
    val competitionId: Int? = null,

    @SerializedName("homeLosses")
    val homeLosses: Int? = null,

    @SerializedName("homeWins")
    val homeWins: Int? = null,

    @SerializedName("lost")
    val lost: Int? = null,

    @SerializedName("percentage")
    val percentage: Float? = null,

    @SerializedName("percentageWon")
    val percentageWon: Float? = null,

    @SerializedName("played")
    val played: Int? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("scoredAgainst")
    val scoredAgainst: Int? = null,

    @SerializedName("scoredFor")
    val scoredFor: Int? = null,

    @SerializedName("sportsBet")
    val sportsBet: String? = null,

    @SerializedName("streak")
    val streak: String? = null,

    @SerializedName("teamCode")
    val teamCode: String? = null,

    @SerializedName("won")
    val won: Int? = null,

    @SerializedName("images")
    val images: Images? = null,

    @SerializedName("last5")
    val last5: String? = null,
)
