/*
 * Gson model of one roster entry, nesting images and competition details beneath the name and
 * personId fields.
 */
package com.jalrelix.teams.data.entity

import com.google.gson.annotations.SerializedName

class TeamRoasterData {
    @SerializedName("personId")
    val personId: String? = null

    @SerializedName("firstName")
    val firstName: String? = null

    @SerializedName("familyName")
    val familyName: String? = null

    @SerializedName("images")
    val images: ImagesData? = null

    @SerializedName("competition_player")
    val competitionPlayer: TeamRoasterCompetitionData? = null

    /**
     * Position codes; playingPosition stays a raw string, so nothing here checks it against these.
     */
    companion object {
        const val POSITION_PG = "PG"
        const val POSITION_G = "G"
        const val POSITION_F = "F"
        const val POSITION_C = "C"
    }
}
