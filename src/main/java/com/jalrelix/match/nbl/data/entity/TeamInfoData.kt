/*
 * Gson model pairing a team number with its details and players; each field is null when JSON
 * omits it.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

data class TeamInfoData(
    @SerializedName("teamNumber")
    val teamNumber: String? = null,

    @SerializedName("detail")
    val detail: TeamDetailData? = null,

    @SerializedName("players")
    val players: List<PlayerDetailData>? = null,
)
