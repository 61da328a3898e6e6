/*
 * Builds the upcoming-match details by fetching the season's last-five data, picking the rows
 * whose entity id matches the home and away team ids, and mapping them. The head-to-head list is
 * always empty. The fetch runs as an async child of a supervisorScope and is awaited at once, so
 * an exception from the data source or the mapper leaves this call through await.
 */
package com.jalrelix.matchcenter.upcoming.nbl1.data.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.upcoming.core.entity.MatchDetailsUpcomingEntity
import com.jalrelix.matchcenter.upcoming.core.repository.MatchCenterUpcomingRepository
import com.jalrelix.matchcenter.upcoming.nbl1.data.datasource.Nbl1MatchCenterUpcomingApiDataSource
import com.jalrelix.matchcenter.upcoming.nbl1.data.mapper.Nbl1Last5TeamGamesDataMapper
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

class Nbl1MatchCenterUpcomingRepositoryImpl(
    private val matchCenterUpcomingApiDataSource: Nbl1MatchCenterUpcomingApiDataSource,
    private val last5TeamGamesDataMapper: Nbl1Last5TeamGamesDataMapper
) : MatchCenterUpcomingRepository {
    override suspend fun getMatchDetailsUpcoming(match: MatchEntity): MatchDetailsUpcomingEntity {
        return supervisorScope {
            // A null seasonId throws here, before any fetch starts; the team ids, in contrast, may
            // be null.
            val seasonId = match.seasonId!!
            val homeTeamId = match.homeTeam?.id
            val awayTeamId = match.awayTeam?.id

            val last5TeamGamesDeferred = async {
                val last5TeamsGamesData = matchCenterUpcomingApiDataSource.getLast5Games(seasonId)
                // Ids are compared ignoring case, and the first matching row wins; a null team id
                // skips the search and leaves that side null.
                val homeLast5TeamGamesData = homeTeamId?.let { id ->
                    last5TeamsGamesData.find { id.equals(it.entityId, ignoreCase = true) }
                }
                val awayLast5TeamGamesData = awayTeamId?.let { id ->
                    last5TeamsGamesData.find { id.equals(it.entityId, ignoreCase = true) }
                }
                // When neither team has a row, the whole last-five section is null rather than an
                // entity with two null sides.
                if (homeLast5TeamGamesData != null || awayLast5TeamGamesData != null) {
                    last5TeamGamesDataMapper.mapTeamsGames(
                        homeTeamGames = homeLast5TeamGamesData,
                        awayTeamGames = awayLast5TeamGamesData
                    )
                } else null
            }

            // await rethrows any failure from the async block.
            val last5TeamGamesEntity = last5TeamGamesDeferred.await()

            MatchDetailsUpcomingEntity(
                last5TeamsGames = last5TeamGamesEntity,
                headToHeadMatches = emptyList()
            )
        }
    }

}
