/*
 * Builds the home favourite-team entity from the configured team, its stats, the next opponent and
 * the news items. The opponent's logo comes from the team list of the remote config when an entry
 * matches, and from the API otherwise. The news is mapped by the inherited mapMedia.
 */
package com.jalrelix.home.nbl.data.mapper

import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.home.core.entity.HomeFavoriteTeamEntity
import com.jalrelix.home.core.entity.HomeFavoriteTeamStatsEntity
import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.home.data.mapper.HomeDataMapper
import com.jalrelix.home.nbl.data.entity.HomeFavoriteTeamStatsData
import com.jalrelix.home.nbl.data.entity.HomeNextOpponentData

class NblHomeDataMapper(
    private val configRepository: ConfigRepository,
) : HomeDataMapper() {

    fun mapStats(
        team: TeamEntity,
        stats: HomeFavoriteTeamStatsData?,
        opponent: HomeNextOpponentData?,
        news: List<MediaItemData>,
    ): HomeFavoriteTeamEntity {
        val opponentTeam = opponent?.opponent
        // id is preferred; competitorId is used only when id is null.
        val opponentId = opponentTeam?.id ?: opponentTeam?.competitorId
        val opponentConfig = configRepository.getRemoteConfig().teams
            .firstOrNull { opponentId.equals(it.id, ignoreCase = true) }
        // The nickname falls back to the team name, and the merch URL is built only when the team
        // has a code.
        return HomeFavoriteTeamEntity(
            favoriteTeam = team,
            stats = HomeFavoriteTeamStatsEntity(
                favoriteName = team.name,
                favoriteId = team.id,
                favoriteNickname = stats?.teamNickname ?: stats?.teamName,
                favoriteImage = team.logo,
                favoriteRanked = stats?.position,
                favoriteWins = stats?.won,
                favoriteLosses = stats?.lost,
                favoriteMerch = team.code?.let { HomeFavoriteTeamStatsEntity.MERCH_URL.format(it) },
                nextOpponentId = opponentId,
                nextGameOpponentImage = opponentConfig?.logo ?: opponentTeam?.images?.logos?.logo?.url,
                nextGameId = opponent?.matchId,
            ),
            news = mapMedia(news),
        )
    }
}
