/*
 * Gson model of one player's statistics, carrying personId, teamId, year and competitionId
 * alongside the figures. Totals are typed String while most averages and percentages are Double,
 * so callers must parse totals before doing arithmetic. Every field is nullable and stays null
 * when its key is missing.
 */
package com.jalrelix.teams.data.entity

import com.google.gson.annotations.SerializedName

class TeamRoasterStatsData {
    @SerializedName("personId")
    val personId: String? = null

    @SerializedName("firstName")
    val firstName: String? = null

    @SerializedName("familyName")
    val familyName: String? = null

    @SerializedName("teamId")
    val teamId: String? = null

    @SerializedName("teamName")
    val teamName: String? = null

    @SerializedName("year")
    val year: String? = null

    @SerializedName("competitionId")
    val competitionId: String? = null

    @SerializedName("competitionName")
    val competitionName: String? = null

    /**
     * Totals held as text compare lexically: "12" < "9" is true, so convert them to numbers before
     * sorting.
     */
    @SerializedName("sAssists")
    val sAssists: String? = null

    /**
     * Averages are Double; Gson also reads a numeric string such as "4.5" into this field, but
     * non-numeric text fails parsing.
     */
    @SerializedName("sAssistsAverage")
    val sAssistsAverage: Double? = null

    @SerializedName("sBlocks")
    val sBlocks: String? = null

    @SerializedName("sBlocksAverage")
    val sBlocksAverage: Double? = null

    @SerializedName("sFieldGoalsAttempted")
    val sFieldGoalsAttempted: String? = null

    @SerializedName("sFieldGoalsMade")
    val sFieldGoalsMade: String? = null

    /**
     * Percentages arrive ready-made; nothing here derives them from the made and attempted counts.
     */
    @SerializedName("sFieldGoalsPercentage")
    val sFieldGoalsPercentage: Double? = null

    @SerializedName("sFreeThrowsAttempted")
    val sFreeThrowsAttempted: String? = null

    @SerializedName("sFreeThrowsMade")
    val sFreeThrowsMade: String? = null

    @SerializedName("sFreeThrowsPercentage")
    val sFreeThrowsPercentage: Double? = null

    @SerializedName("sGames")
    val sGames: String? = null

    /**
     * Unlike the other totals, minutes are a Double, so fractional values such as 32.5 survive.
     */
    @SerializedName("sMinutes")
    val sMinutes: Double? = null

    @SerializedName("sMinutesAverage")
    val sMinutesAverage: Double? = null

    @SerializedName("sPlusMinusPoints")
    val sPlusMinusPoints: String? = null

    /**
     * The only average typed String, so it needs parsing where the others can be used directly.
     */
    @SerializedName("sPlusMinusPointsAverage")
    val sPlusMinusPointsAverage: String? = null

    @SerializedName("sPoints")
    val sPoints: String? = null

    @SerializedName("sPointsAverage")
    val sPointsAverage: Double? = null

    @SerializedName("sReboundsDefensive")
    val sReboundsDefensive: String? = null

    @SerializedName("sReboundsDefensiveAverage")
    val sReboundsDefensiveAverage: Double? = null

    @SerializedName("sReboundsOffensive")
    val sReboundsOffensive: String? = null

    @SerializedName("sReboundsOffensiveAverage")
    val sReboundsOffensiveAverage: Double? = null

    /**
     * The total is stored separately from the defensive and offensive counts; nothing here checks
     * that it equals their sum.
     */
    @SerializedName("sReboundsTotal")
    val sReboundsTotal: String? = null

    @SerializedName("sReboundsTotalAverage")
    val sReboundsTotalAverage: Double? = null

    @SerializedName("sSteals")
    val sSteals: String? = null

    @SerializedName("sStealsAverage")
    val sStealsAverage: Double? = null

    @SerializedName("sThreePointersAttempted")
    val sThreePointersAttempted: String? = null

    @SerializedName("sThreePointersMade")
    val sThreePointersMade: String? = null

    @SerializedName("sThreePointersPercentage")
    val sThreePointersPercentage: Double? = null

    @SerializedName("sTurnovers")
    val sTurnovers: String? = null

    @SerializedName("sTurnoversAverage")
    val sTurnoversAverage: Double? = null

    @SerializedName("sTwoPointersAttempted")
    val sTwoPointersAttempted: String? = null

    @SerializedName("sTwoPointersMade")
    val sTwoPointersMade: String? = null

    @SerializedName("sTwoPointersPercentage")
    val sTwoPointersPercentage: Double? = null
}
