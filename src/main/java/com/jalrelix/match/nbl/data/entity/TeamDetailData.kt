/*
 * Gson model of a team's id, name and logo set, reusing TeamData's Logos under the key "logo".
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

data class TeamDetailData(
    @SerializedName("teamId")
    val teamId: String? = null,
    @SerializedName("teamName")
    val teamName: String? = null,
    @SerializedName("logo")
    val logos: TeamData.Images.Logos? = null,
)
