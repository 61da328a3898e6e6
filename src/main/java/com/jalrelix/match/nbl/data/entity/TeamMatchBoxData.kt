/*
 * Box score holding a total entry and a per-period list, both of type TeamTotalMatchBoxData.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

class TeamMatchBoxData {
    @SerializedName("total")
    val total: TeamTotalMatchBoxData? = null

    @SerializedName("periods")
    val periods: List<TeamTotalMatchBoxData>? = null
}
