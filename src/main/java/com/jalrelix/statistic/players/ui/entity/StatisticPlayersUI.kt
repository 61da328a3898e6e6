/*
 * Holds a ready-to-render statistic block: its title, optional images and color, and player cells,
 * tagged with its core statistic type.
 */
package com.jalrelix.statistic.players.ui.entity

import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity
import com.jalrelix.statistic.players.ui.cells.PlayerWithStatsCell

data class StatisticPlayersUI(
    val title: String,
    val image: String?,
    val topPlayerImage: String?,
    val isPlayerVisible: Boolean,
    val color: Int?,
    val players: List<PlayerWithStatsCell>,
    val type: StatisticPlayersEntity.Type
)
