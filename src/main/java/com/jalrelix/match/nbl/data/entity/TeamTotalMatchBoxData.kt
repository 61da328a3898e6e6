/*
 * One box-score slice tagged by period and period type, holding team and per-player stats, both as
 * PlayerProxyMatchStatsData.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

class TeamTotalMatchBoxData {
    @SerializedName("period")
    val period: String? = null

    @SerializedName("periodType")
    val periodType: String? = null

    @SerializedName("team")
    val team: PlayerProxyMatchStatsData? = null

    @SerializedName("players")
    val players: List<PlayerProxyMatchStatsData>? = null
}
