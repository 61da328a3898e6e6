/*
 * Answers box score requests by fetching the players' stats for the match id, passing whether the
 * match is live. It then hands that list and the match to the injected stats mapper, which builds
 * the per-team result. Nothing is cached, so each call fetches again.
 */
package com.jalrelix.matchcenter.boxscore.nbl1.data.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamsPlayersMatchStatsEntity
import com.jalrelix.matchcenter.boxscore.core.repository.MatchCenterBoxScoreRepository
import com.jalrelix.matchcenter.boxscore.data.mapper.PlayerMatchStatsDataMapper
import com.jalrelix.matchcenter.boxscore.nbl1.data.datasource.Nbl1MatchCenterBoxScoreApiDataSource

class Nbl1MatchCenterBoxScoreRepositoryImpl(
    private val matchCenterBoxScoreApiDataSource: Nbl1MatchCenterBoxScoreApiDataSource,
    private val playerMatchStatsDataMapper: PlayerMatchStatsDataMapper,
) : MatchCenterBoxScoreRepository {

    override suspend fun getTeamsPlayersMatchStats(match: MatchEntity): TeamsPlayersMatchStatsEntity =
        playerMatchStatsDataMapper.mapStats(
            match = match,
            stats = matchCenterBoxScoreApiDataSource.getPlayersMatchStats(match.id, match.isLive()),
        )
}
