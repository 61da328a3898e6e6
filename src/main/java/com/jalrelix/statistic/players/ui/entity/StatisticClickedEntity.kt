/*
 * Describes a clicked statistic by its season id, statistic type and title.
 */
package com.jalrelix.statistic.players.ui.entity

import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity

data class StatisticClickedEntity(
    val seasonId: String,
    val type: StatisticPlayersEntity.Type,
    val title: String
)
