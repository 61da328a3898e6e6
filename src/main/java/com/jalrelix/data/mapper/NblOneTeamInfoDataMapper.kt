/*
 * Converts raw team data into entities by handing each kind to an injected mapper: stats go to the
 * stats mapper, socials to the socials mapper and media items to the home mapper. It holds no
 * state of its own, so its methods can be called in any order.
 */
package com.jalrelix.data.mapper

import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.home.data.mapper.HomeDataMapper
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamStatsData
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamStatsEntity
import com.jalrelix.teams.data.entity.TeamInfoData

class NblOneTeamInfoDataMapper(
    val teamStatsEntityMapper: NblOneTeamStatsDataMapper,
    val teamInfoEntityMapper: NblOneTeamSocialsMapper,
    val homeDataMapper: HomeDataMapper,
) {

    fun mapStats(stats: List<NblOneTeamStatsData>): TeamStatsEntity? {
        return teamStatsEntityMapper.map(stats)
    }

    fun mapInfo(info: List<TeamInfoData>): TeamInfoEntity {
        // Only the first socials row is used, and an empty list passes null on.
        return teamInfoEntityMapper.map(info.firstOrNull())
    }

    fun mapNews(
        mediaItems: List<MediaItemData>,
    ): List<HomeMediaEntity> {
        return homeDataMapper.mapMedia(mediaItems)
    }
}
