/*
 * Holds one parsed JSON object in which each statistic category key maps to an array of
 * StatisticPlayerOneItemData entries. Gson binds each key to the property named in its
 * SerializedName annotation. The class only carries data: readers pick the list for the category
 * they need and must handle null.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable list that defaults to null. A key that is missing from the JSON, or
 * that is sent as null, therefore leaves that category null rather than empty, so check for null
 * before iterating. Because every parameter has a default, Kotlin also emits a no-argument
 * constructor, which Gson can use. Key matching is case-sensitive, so a JSON key "Points" would
 * not fill points. As a data class, its equals, hashCode and copy cover every list.
 */
data class StatisticPlayerOneData(
    @SerializedName("assistsPerGame") val assistsPerGame: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("blocksPerGame") val blocksPerGame: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("pointsPerGame") val pointsPerGame: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("reboundsPerGame") val reboundsPerGame: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("stealsPerGame") val stealsPerGame: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("pointsThreeMade") val pointsThreeMade: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("pointsThreePercentage") val pointsThreePercentage: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("assists") val assists: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("blocks") val blocks: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("points") val points: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("rebounds") val rebounds: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("steals") val steals: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("minutes") val minutes: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("minutesPerGame") val minutesPerGame: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("efficiency") val efficiency: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("efficiencyPerGame") val efficiencyPerGame: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("fieldGoalsMade") val fieldGoalsMade: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("fieldGoalsAttempted") val fieldGoalsAttempted: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("fieldGoalsPercentage") val fieldGoalsPercentage: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("pointsTwoMade") val pointsTwoMade: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("pointsTwoPercentage") val pointsTwoPercentage: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("freeThrowsMade") val freeThrowsMade: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("freeThrowsPercentage") val freeThrowsPercentage: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("reboundsOffensive") val reboundsOffensive: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("reboundsOffensivePerGame") val reboundsOffensivePerGame: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("reboundsDefensive") val reboundsDefensive: List<StatisticPlayerOneItemData>? = null,
    @SerializedName("reboundsDefensivePerGame") val reboundsDefensivePerGame: List<StatisticPlayerOneItemData>? = null
)
