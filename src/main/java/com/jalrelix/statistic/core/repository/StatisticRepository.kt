/*
 * Domain contract that suspends while loading one conference competition's season statistics as a
 * single StatisticEntity.
 */
package com.jalrelix.statistic.core.repository

import com.jalrelix.statistic.core.entity.StatisticEntity

interface StatisticRepository {
    suspend fun getSeasons(conferenceCompetitionId: String): StatisticEntity
}
