/*
 * Gson model of one team's score in one period: the team id is read from "entityId", beside a
 * period id, with points kept as a string.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.entity

import com.google.gson.annotations.SerializedName

data class Nbl1MatchScoreData (
    @SerializedName("entityId")
    val teamId: String? = null,
    
    @SerializedName("periodId")
    val periodId: String? = null,
    
    @SerializedName("statistics")
    val statistics: Statistics? = null
) {
    data class Statistics(
        @SerializedName("points")
        val points: String? = null
    )
}
