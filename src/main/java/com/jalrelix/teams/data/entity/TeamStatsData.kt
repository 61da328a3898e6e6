/*
 * Gson model of one team's record row: position, team name, won and lost as text, played and
 * scored-for as integers.
 */
package com.jalrelix.teams.data.entity

import com.google.gson.annotations.SerializedName

class TeamStatsData {
    @SerializedName("position")
    val position: String? = null

    @SerializedName("teamName")
    val teamName: String? = null

    @SerializedName("sportsBet")
    val sportsBet: String? = null

    @SerializedName("won")
    val won: String? = null

    @SerializedName("lost")
    val lost: String? = null

    /**
     * Gson rejects a fractional JSON value here, such as 10.5.
     */
    @SerializedName("played")
    val played: Int? = null

    @SerializedName("scoredFor")
    val scoredFor: Int? = null
}
