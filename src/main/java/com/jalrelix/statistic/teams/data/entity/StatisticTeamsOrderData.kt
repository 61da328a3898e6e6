/*
 * Gson record pairing a team id with a position; the mapper joins entries on teamId.
 */
package com.jalrelix.statistic.teams.data.entity

import com.google.gson.annotations.SerializedName

class StatisticTeamsOrderData(
    @SerializedName("position")
    val position: Int?,

    @SerializedName("teamId")
    val teamId: String?,
)
