/*
 * Holds one player's box-score statistics as Gson deserializes them, mapping each s-prefixed JSON
 * key to an unprefixed property. Every value stays a nullable String, including counts and
 * percentages, so callers must parse them and handle null themselves. The class has no constructor
 * parameters; Gson fills the fields by reflection after creating the instance.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

class PlayerProxyMatchStatsData {
    /**
     * Read from the same pno key that PlayerDetailData maps to personNumber.
     */
    @SerializedName("pno")
    val personNumber: String? = null

    @SerializedName("sAssists")
    val assists: String? = null

    @SerializedName("sMinutes")
    val minutes: String? = null

    @SerializedName("sPoints")
    val points: String? = null

    @SerializedName("sReboundsTotal")
    val reboundsTotal: String? = null

    @SerializedName("sBlocks")
    val blocks: String? = null

    @SerializedName("sFieldGoalsMade")
    val fieldGoalsMade: String? = null

    @SerializedName("sFieldGoalsAttempted")
    val fieldGoalsAttempted: String? = null

    /**
     * Percentages arrive as strings in whatever format the feed sends; no ratio of made to
     * attempted is computed here.
     */
    @SerializedName("sFieldGoalsPercentage")
    val fieldGoalsPercentage: String? = null

    @SerializedName("sTwoPointersMade")
    val twoPointersMade: String? = null

    @SerializedName("sTwoPointersAttempted")
    val twoPointersAttempted: String? = null

    @SerializedName("sTwoPointersPercentage")
    val twoPointersPercentage: String? = null

    @SerializedName("sThreePointersMade")
    val threePointersMade: String? = null

    @SerializedName("sThreePointersAttempted")
    val threePointersAttempted: String? = null

    @SerializedName("sThreePointersPercentage")
    val threePointersPercentage: String? = null

    @SerializedName("sFreeThrowsMade")
    val freeThrowsMade: String? = null

    @SerializedName("sFreeThrowsAttempted")
    val freeThrowsAttempted: String? = null

    @SerializedName("sFreeThrowsPercentage")
    val freeThrowsPercentage: String? = null

    @SerializedName("sReboundsOffensive")
    val reboundsOffensive: String? = null

    @SerializedName("sReboundsDefensive")
    val reboundsDefensive: String? = null

    @SerializedName("sSteals")
    val steals: String? = null

    @SerializedName("sPointsFromTurnovers")
    val pointsFromTurnovers: String? = null

    @SerializedName("sFoulsTotal")
    val foulsTotal: String? = null

    @SerializedName("sBenchPoints")
    val benchPoints: String? = null

    @SerializedName("sTurnovers")
    val turnovers: String? = null

    @SerializedName("sFoulsPersonal")
    val foulsPersonal: String? = null

    /**
     * Plus-minus can be negative, so any numeric parse must accept a leading sign.
     */
    @SerializedName("sPlusMinusPoints")
    val plusMinusPoints: String? = null
}
