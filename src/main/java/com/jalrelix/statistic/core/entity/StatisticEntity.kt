/*
 * Bundles the available seasons with the tabs to show, chosen from players, teams and comparison.
 */
package com.jalrelix.statistic.core.entity

data class StatisticEntity(
    val seasons: List<SeasonEntity>,
    val tabs: List<Tab>,
) {
    enum class Tab {
        PLAYERS, TEAMS, COMPARISON
    }
}
