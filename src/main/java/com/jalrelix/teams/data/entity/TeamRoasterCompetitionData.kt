/*
 * Gson model of a player's competition entry: rookie flag, club and team ids, positions and shirt
 * numbers.
 */
package com.jalrelix.teams.data.entity

import com.google.gson.annotations.SerializedName

class TeamRoasterCompetitionData {
    @SerializedName("isRookie")
    val isRookie: Int? = null

    @SerializedName("playerClubId")
    val playerClubId: Int? = null

    @SerializedName("playerTeamId")
    val playerTeamId: Int? = null

    @SerializedName("playingPosition")
    val playingPosition: String? = null

    /**
     * Kept as text, so "00" and "0" stay distinct.
     */
    @SerializedName("shirtNumber")
    val shirtNumber: String? = null

    @SerializedName("shirtNumberAway")
    val shirtNumberAway: String? = null
}
