/*
 * A Gson model of a favourite team's next game: the match id and the opposing team.
 */
package com.jalrelix.home.nbl.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.match.nbl.data.entity.TeamData

class HomeNextOpponentData {
    @SerializedName("matchId")
    val matchId: String? = null

    @SerializedName("opponent")
    val opponent: TeamData? = null
}
