/*
 * Carries standings figures parsed by Gson, where @SerializedName maps each JSON key onto a Kotlin
 * property, often under a different name.
 */
package com.jalrelix.standings.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson can build through
 * it, and any key absent from the JSON leaves its property null.
 */
data class StandingsValueData(
    @SerializedName("lossesAway")
    val awayLosses: Int? = null,
    @SerializedName("winsAway")
    val awayWins: Int? = null,

    @SerializedName("lossesHome")
    val homeLosses: Int? = null,
    @SerializedName("winsHome")
    val homeWins: Int? = null,

    @SerializedName("losses")
    val lost: Int? = null,
    @SerializedName("percentageDisplay")
    val percentage: Float? = null,
    @SerializedName("played")
    val played: Int? = null,
    @SerializedName("streak")
    val streak: String? = null,
    @SerializedName("wins")
    val won: Int? = null,

    @SerializedName("scoredFor")
    val scoredFor: Int? = null,
    @SerializedName("scoredAgainst")
    val scoredAgainst: Int? = null,

    @SerializedName("resultString")
    val last5: String? = null,

    @SerializedName("winPercentageDisplay")
    val percentageWon: Float? = null,
)
