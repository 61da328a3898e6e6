/*
 * Holds one player's statistics as Gson decodes them from JSON, with each property bound to a JSON
 * key by @SerializedName. Gson builds the object and then sets its fields reflectively, so any key
 * missing from the JSON leaves that field null, and readers must handle null for every statistic.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Kotlin code cannot reassign these val properties, so after decoding an instance is effectively
 * read-only.
 */
class StatisticsData {

    /**
     * Totals and their PerGame counterparts are stored separately as received, and nothing here
     * derives one from the other.
     */
    @SerializedName("assists")
    val assists: Float? = null

    @SerializedName("assistsPerGame")
    val assistsPerGame: Float? = null

    @SerializedName("blocks")
    val blocks: Float? = null

    @SerializedName("blocksPerGame")
    val blocksPerGame: Float? = null

    @SerializedName("efficiency")
    val efficiency: Float? = null

    @SerializedName("efficiencyPerGame")
    val efficiencyPerGame: Float? = null

    @SerializedName("fieldGoalsMade")
    val fieldGoalsMade: Float? = null

    @SerializedName("fieldGoalsAttempted")
    val fieldGoalsAttempted: Float? = null

    @SerializedName("fieldGoalsPercentage")
    val fieldGoalsPercentage: Float? = null

    @SerializedName("freeThrowsMade")
    val freeThrowsMade: Float? = null

    @SerializedName("freeThrowsPercentage")
    val freeThrowsPercentage: Float? = null

    /**
     * Unlike the other statistics, minutes is kept as text, so any parsing or arithmetic on it is
     * left to callers.
     */
    @SerializedName("minutes")
    val minutes: String? = null

    @SerializedName("minutesPerGame")
    val minutesPerGame: String? = null

    @SerializedName("points")
    val points: Float? = null

    @SerializedName("pointsPerGame")
    val pointsPerGame: Float? = null

    @SerializedName("pointsThreePercentage")
    val pointsThreePercentage: Float? = null

    @SerializedName("pointsTwoMade")
    val pointsTwoMade: Float? = null

    @SerializedName("pointsTwoPercentage")
    val pointsTwoPercentage: Float? = null

    @SerializedName("rebounds")
    val rebounds: Float? = null

    @SerializedName("reboundsDefensive")
    val reboundsDefensive: Float? = null

    @SerializedName("reboundsDefensivePerGame")
    val reboundsDefensivePerGame: Float? = null

    @SerializedName("reboundsOffensive")
    val reboundsOffensive: Float? = null

    @SerializedName("reboundsOffensivePerGame")
    val reboundsOffensivePerGame: Float? = null

    @SerializedName("reboundsPerGame")
    val reboundsPerGame: Float? = null

    @SerializedName("steals")
    val steals: Float? = null

    @SerializedName("stealsPerGame")
    val stealsPerGame: Float? = null

    /**
     * The JSON key differs from the property name, so renaming the property is harmless, but
     * changing the annotation breaks the mapping.
     */
    @SerializedName("pointsThreeMade")
    val threePointersMade: Float? = null

}
