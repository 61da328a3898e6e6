/*
 * A Gson model of a favourite team's standing; every field is a nullable String, including
 * position, wins and losses.
 */
package com.jalrelix.home.nbl.data.entity

import com.google.gson.annotations.SerializedName

class HomeFavoriteTeamStatsData {
    @SerializedName("teamName")
    val teamName: String? = null

    @SerializedName("teamNickname")
    val teamNickname: String? = null

    @SerializedName("position")
    val position: String? = null

    @SerializedName("won")
    val won: String? = null

    @SerializedName("lost")
    val lost: String? = null
}
