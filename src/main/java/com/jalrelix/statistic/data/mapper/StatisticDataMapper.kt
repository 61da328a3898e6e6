/*
 * Turns raw season rows into season entities, flags a season as current when its id is among the
 * remote config's season ids, and sorts newest year first.
 */
package com.jalrelix.statistic.data.mapper

import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.statistic.core.entity.SeasonEntity
import com.jalrelix.statistic.data.entity.SeasonStatisticData

class StatisticDataMapper {

    fun mapSeasons(seasons: List<SeasonStatisticData>, remoteConfig: RemoteConfigEntity): List<SeasonEntity> {
        // Uses the non-null men and women season ids of every conference; only a null conference
        // list falls back to the single configured season id, while an empty list gives no current
        // seasons.
        val currentSeasons = remoteConfig.conferences?.flatMap {
            listOf(it.menSeasonId, it.womenSeasonId)
        }?.filterNotNull() ?: listOf(remoteConfig.seasonsInfo.season.id)
        return seasons.mapNotNull {
            val name = it.season
            // Rows with a season name are keyed by competition id, and the others by season id and
            // local name; a row lacking its chosen id is dropped.
            if (name != null) {
                val id = it.competitionId ?: return@mapNotNull null
                SeasonEntity(id, name, currentSeasons.contains(it.competitionId), it.year)
            } else {
                val id = it.seasonId ?: return@mapNotNull null
                SeasonEntity(id, it.nameLocal, currentSeasons.contains(it.seasonId), it.year)
            }
        }.sortedByDescending { it.year }
    }
}
