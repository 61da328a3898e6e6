/*
 * Holds one team's match statistics, read by Gson from a JSON object whose entityId key gives the
 * team id and whose statistics key holds a nested object of counts and percentages. Every field is
 * a nullable String that defaults to null, so a missing key leaves null and numbers stay as text.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys, not the Kotlin names, drive the mapping, so renaming a property is
 * harmless but editing a key string leaves that field unfilled.
 */
data class Nbl1MatchStatsData(

    @SerializedName("entityId")
    val teamId: String? = null,
    @SerializedName("statistics")
    val statistics: Statistics? = null
) {
    /**
     * Several keys differ from their properties, such as pointsThreeMade filling threePointersMade
     * and pointsFromBench filling benchPoints.
     */
    data class Statistics(
        @SerializedName("fieldGoalsMade")
        val fieldGoalsMade: String? = null,
        @SerializedName("fieldGoalsAttempted")
        val fieldGoalsAttempted: String? = null,
        @SerializedName("fieldGoalsPercentage")
        val fieldGoalsPercentage: String? = null,

        @SerializedName("pointsThreeMade")
        val threePointersMade: String? = null,
        @SerializedName("pointsThreeAttempted")
        val threePointersAttempted: String? = null,
        @SerializedName("pointsThreePercentage")
        val threePointersPercentage: String? = null,

        @SerializedName("freeThrowsMade")
        val freeThrowsMade: String? = null,
        @SerializedName("freeThrowsAttempted")
        val freeThrowsAttempted: String? = null,
        @SerializedName("freeThrowsPercentage")
        val freeThrowsPercentage: String? = null,

        @SerializedName("assists")
        val assists: String? = null,

        @SerializedName("rebounds")
        val rebounds: String? = null,
        @SerializedName("reboundsOffensive")
        val reboundsOffensive: String? = null,
        @SerializedName("reboundsDefensive")
        val reboundsDefensive: String? = null,

        @SerializedName("steals")
        val steals: String? = null,
        @SerializedName("blocks")
        val blocks: String? = null,

        @SerializedName("turnovers")
        val turnovers: String? = null,
        @SerializedName("pointsFromTurnover")
        val pointsFromTurnovers: String? = null,

        @SerializedName("foulsTotal")
        val foulsTotal: String? = null,
        @SerializedName("pointsFromBench")
        val benchPoints: String? = null
    )
}
