/*
 * Delegates each page section to a specialised mapper: news goes to the home mapper, while stats
 * and info each use only the first element of their list, so an empty list passes null on.
 */
package com.jalrelix.teams.data.mapper

import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.home.data.mapper.HomeDataMapper
import com.jalrelix.teams.data.entity.TeamInfoData
import com.jalrelix.teams.data.entity.TeamStatsData

class TeamInfoPageMapper(
    val teamStatsEntityMapper: TeamStatsEntityMapper,
    val teamInfoEntityMapper: TeamInfoEntityMapper,
    val homeDataMapper: HomeDataMapper,
) {

    fun mapNews(mediaItems: List<MediaItemData>) = homeDataMapper.mapMedia(mediaItems)

    fun mapStats(stats: List<TeamStatsData>) =
        teamStatsEntityMapper.map(stats.firstOrNull())

    fun mapInfo(info: List<TeamInfoData>, teamId: String) =
        teamInfoEntityMapper.map(info.firstOrNull(), teamId)
}
