/*
 * Gson-mapped model of one team's shot counts for one period, with each JSON key renamed through
 * @SerializedName and each count kept as a nullable string.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The JSON key entityId maps to teamId; because every field is nullable with a null default, a key
 * absent from the JSON leaves its field null.
 */
data class Nbl1MatchShotsStatsData(
    @SerializedName("entityId") val teamId: String? = null,
    @SerializedName("periodId") val periodId: String? = null,
    @SerializedName("statistics") val statistics: Statistics? = null
) {
    /**
     * Counts are strings, so any arithmetic needs parsing that handles null or non-numeric values.
     */
    data class Statistics(
        @SerializedName("pointsTwoMade") val twoPointersMade: String? = null,
        @SerializedName("pointsTwoAttempted") val twoPointersAttempted: String? = null,
        @SerializedName("pointsThreeMade") val threePointersMade: String? = null,
        @SerializedName("pointsThreeAttempted") val threePointersAttempted: String? = null,
        @SerializedName("freeThrowsMade") val freeThrowsMade: String? = null,
        @SerializedName("freeThrowsAttempted") val freeThrowsAttempted: String? = null
    )
}
