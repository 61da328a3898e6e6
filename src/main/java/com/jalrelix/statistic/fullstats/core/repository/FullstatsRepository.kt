/*
 * Declares what the full-statistics feature needs from its data layer: a synchronous list of
 * statistic types, plus suspend calls that load filter data and per-player statistic rows.
 */
package com.jalrelix.statistic.fullstats.core.repository

import com.jalrelix.statistic.fullstats.core.entity.FilterEntity
import com.jalrelix.statistic.fullstats.core.entity.FullStatisticPlayerEntity
import com.jalrelix.statistic.fullstats.core.entity.StatisticType

interface FullstatsRepository {

    fun getStatisticTypes(): List<StatisticType>

    suspend fun getFilterData(selectedSeason: String? = null): FilterEntity

    suspend fun getFullstats(
        seasonId: String,
        teamId: String?,
        type: String,
        isAvarage: Boolean
    ): List<FullStatisticPlayerEntity>
}
