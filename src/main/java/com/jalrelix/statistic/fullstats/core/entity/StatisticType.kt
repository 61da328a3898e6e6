/*
 * Each statistic kind carries three fixed string keys, one per naming form, for callers to pick
 * from.
 */
package com.jalrelix.statistic.fullstats.core.entity

/**
 * The keys are read-only, and nothing here looks an entry up by key.
 */
enum class StatisticType(val apiName: String, val apiNameOne: String, val apiNameOneAverage: String) {
    POINTS("sPoints", "points", "pointsPerGame"),
    REBOUNDS("sReboundsTotal", "rebounds", "reboundsPerGame"),
    ASSISTS("sAssists", "assists", "assistsPerGame"),
    STEALS("sSteals", "steals", "stealsPerGame"),
    BLOCKS("sBlocks", "blocks", "blocksPerGame"),
    /**
     * Here and in the other made-shot entries, the third key names a percentage, not a per-game
     * figure.
     */
    POINTERS("sThreePointersMade", "pointsThreeMade", "pointsThreePercentage"),
    MINUTES("sMinutes", "minutes", "minutesPerGame"),
    EFFICIENCY("sEfficiency", "efficiency", "efficiencyPerGame"),
    FIELD_GOALS_MADE("sFieldGoalsMade", "fieldGoalsMade", "fieldGoalsPercentage"),
    TWO_POINTERS_MADE("sTwoPointersMade", "pointsTwoMade", "pointsTwoPercentage"),
    FREE_THROW_MADE("sFreeThrowsMade", "freeThrowsMade", "freeThrowsPercentage"),
    OREB("sReboundsOffensive", "reboundsOffensive", "reboundsOffensivePerGame"),
    DREB("sReboundsDefensive", "reboundsDefensive", "reboundsDefensivePerGame"),
}
