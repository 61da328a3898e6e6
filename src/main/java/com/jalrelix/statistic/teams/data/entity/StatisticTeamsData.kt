/*
 * Holds one team's season statistics as Gson deserialises them from JSON, each property bound to
 * the key named in its SerializedName. The mapper pairs these records with StatisticTeamsOrderData
 * by teamId and copies the numbers into StatisticTeamEntity. It takes the display name from here
 * only when the remote config has no matching team.
 */
package com.jalrelix.statistic.teams.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and a key absent from the JSON leaves its property null. Counts
 * mostly come in pairs of a season total and a per-game Average, with Percentage fields for
 * shooting. sGames is the only Int statistic; the rest are Float.
 */
class StatisticTeamsData(
    @SerializedName("competitionId")
    val competitionId: String?,

    @SerializedName("sAssists")
    val sAssists: Float?,

    @SerializedName("sAssistsAverage")
    val sAssistsAverage: Float?,

    @SerializedName("sBlocks")
    val sBlocks: Float?,

    @SerializedName("sBlocksAverage")
    val sBlocksAverage: Float?,

    @SerializedName("sFieldGoalsAttempted")
    val sFieldGoalsAttempted: Float?,

    @SerializedName("sFieldGoalsMade")
    val sFieldGoalsMade: Float?,

    @SerializedName("sFieldGoalsPercentage")
    val sFieldGoalsPercentage: Float?,

    @SerializedName("sFoulsPersonal")
    val sFoulsPersonal: Float?,

    @SerializedName("sFoulsPersonalAverage")
    val sFoulsPersonalAverage: Float?,

    @SerializedName("sFreeThrowsAttempted")
    val sFreeThrowsAttempted: Float?,

    @SerializedName("sFreeThrowsMade")
    val sFreeThrowsMade: Float?,

    @SerializedName("sFreeThrowsPercentage")
    val sFreeThrowsPercentage: Float?,

    @SerializedName("sGames")
    val sGames: Int?,

    @SerializedName("sPoints")
    val sPoints: Float?,

    @SerializedName("sPointsAverage")
    val sPointsAverage: Float?,

    @SerializedName("sReboundsDefensive")
    val sReboundsDefensive: Float?,

    @SerializedName("sReboundsDefensiveAverage")
    val sReboundsDefensiveAverage: Float?,

    @SerializedName("sReboundsOffensive")
    val sReboundsOffensive: Float?,

    @SerializedName("sReboundsOffensiveAverage")
    val sReboundsOffensiveAverage: Float?,

    @SerializedName("sReboundsTotal")
    val sReboundsTotal: Float?,

    @SerializedName("sReboundsTotalAverage")
    val sReboundsTotalAverage: Float?,

    @SerializedName("sSteals")
    val sSteals: Float?,

    @SerializedName("sStealsAverage")
    val sStealsAverage: Float?,

    @SerializedName("sThreePointersAttempted")
    val sThreePointersAttempted: Float?,

    @SerializedName("sThreePointersMade")
    val sThreePointersMade: Float?,

    @SerializedName("sThreePointersPercentage")
    val sThreePointersPercentage: Float?,

    @SerializedName("sTurnovers")
    val sTurnovers: Float?,

    @SerializedName("sTurnoversAverage")
    val sTurnoversAverage: Float?,

    @SerializedName("teamId")
    val teamId: String?,

    @SerializedName("teamName")
    val teamName: String?,
)
