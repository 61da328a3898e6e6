/*
 * Holds one team's row of statistics ready for display. Counts are nullable strings, while the
 * made, attempted and percentage shooting figures are wrapped in StatisticValue so that each one
 * carries its own visibility flag next to its text.
 */
package com.jalrelix.statistic.teams.ui.entity

/**
 * Only rank and teamId are non-null. Being a data class, two rows with equal fields compare equal,
 * and copy() can replace single fields.
 */
data class StatisticTeamUi(
    val rank: String,
    val teamId: String,
    val teamName: String?,
    val teamLogo: String?,
    val isAvarage: Boolean?,
    val gamesPlayed: String?,
    val points: String?,
    val rebounds: String?,
    val assists: String?,
    val steals: String?,
    val blocks: String?,
    // Показатели процентов и попыток
    val fieldGoalsMade: StatisticValue?,
    val fieldGoalsAttempted: StatisticValue?,
    val fieldGoalsPercentage: StatisticValue?,
    val threePointersMade: StatisticValue?,
    val threePointersAttempted: StatisticValue?,
    val threePointersPercentage: StatisticValue?,
    val freeThrowsMade: StatisticValue?,
    val freeThrowsAttempted: StatisticValue?,
    val freeThrowsPercentage: StatisticValue?,
    val reboundsOffensive: String?,
    val reboundsDefensive: String?,
    val turnovers: String?,
    val foulsPersonal: String?
) {
    /**
     * Обёртка для значений, которые могут быть скрыты
     */
    data class StatisticValue(
        val value: String?,
        val isVisible: Boolean
    )
}
