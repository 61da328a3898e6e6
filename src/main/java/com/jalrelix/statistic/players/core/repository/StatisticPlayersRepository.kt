/*
 * Contract that returns the player statistic entities for one season, suspending until the list is
 * ready.
 */
package com.jalrelix.statistic.players.core.repository

import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity

interface StatisticPlayersRepository {
    suspend fun getStatisticPlayers(season: String): List<StatisticPlayersEntity>
}
