/*
 * Fetches the summary sections of one match (scores, leaders, team stats, shot list and shot
 * stats) from the API data source and turns each raw response into a core entity through a mapper.
 * Every method takes the same path: it checks that the match has at least one team, calls the data
 * source with the match id and the result of `isLive()`, then passes the original match and the
 * response to the matching mapper. If both teams are null, no request is made. Methods with a
 * single result then return null, and methods returning lists return an empty list. The class
 * holds no mutable state, so the methods can be called in any order.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsShotsStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamsStatsComparisonEntity
import com.jalrelix.matchcenter.summary.nbl1.core.repository.Nbl1MatchCenterSummaryRepository
import com.jalrelix.matchcenter.summary.nbl1.data.datasource.Nbl1MatchCenterSummaryApiDataSource
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchLeaderDataMapper
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchScoresDataMapper
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchShotsDataMapper
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchStatsDataMapper

/**
 * One shots mapper serves both the shot list and the shot stats methods.
 */
internal class Nbl1MatchCenterSummaryRepositoryImpl(
    private val matchCenterSummaryApiDataSource: Nbl1MatchCenterSummaryApiDataSource,
    private val matchScoresDataMapper: Nbl1MatchScoresDataMapper,
    private val matchLeaderDataMapper: Nbl1MatchLeaderDataMapper,
    private val matchStatsDataMapper: Nbl1MatchStatsDataMapper,
    private val matchShotsDataMapper: Nbl1MatchShotsDataMapper
) : Nbl1MatchCenterSummaryRepository {

    override suspend fun getMatchScores(match: MatchEntity): MatchScoresEntity? {
        // The check uses OR, so a match with only a home team or only an away team still triggers
        // the request. Only a match with both teams null is skipped.
        return if (match.homeTeam != null || match.awayTeam != null) {
            // The mapper receives the match as well as the raw scores.
            matchScoresDataMapper.mapScores(
                match = match,
                scores = matchCenterSummaryApiDataSource.getMatchScores(
                    matchId = match.id,
                    isLive = match.isLive()
                )
            )
        } else {
            // Null here means the match has no teams at all. No request was attempted.
            null
        }
    }

    override suspend fun getMatchLeaders(match: MatchEntity): List<LeadersEntity> {
        return if (match.homeTeam != null || match.awayTeam != null) {
            matchLeaderDataMapper.mapLeaders(
                match = match,
                leaders = matchCenterSummaryApiDataSource.getMatchLeaders(
                    matchId = match.id,
                    isLive = match.isLive()
                )
            )
        } else {
            // List-returning methods give an empty list instead of null when there are no teams.
            emptyList()
        }
    }

    override suspend fun getMatchStats(match: MatchEntity): TeamsStatsComparisonEntity? {
        return if (match.homeTeam != null || match.awayTeam != null) {
            matchStatsDataMapper.mapStats(
                match = match,
                stats = matchCenterSummaryApiDataSource.getMatchTeamStats(
                    matchId = match.id,
                    isLive = match.isLive()
                )
            )
        } else {
            null
        }
    }

    override suspend fun getMatchShots(match: MatchEntity): List<TeamShotsEntity> {
        return if (match.homeTeam != null || match.awayTeam != null) {
            matchShotsDataMapper.mapShots(
                match = match,
                shots = matchCenterSummaryApiDataSource.getMatchTeamsShots(
                    matchId = match.id,
                    isLive = match.isLive()
                )
            )
        } else {
            emptyList()
        }
    }

    override suspend fun getMatchShotsStats(match: MatchEntity): TeamsShotsStatsEntity? {
        return if (match.homeTeam != null || match.awayTeam != null) {
            // Shot stats come from a separate data source call from `getMatchShots`, so requesting
            // both sections for one match makes two calls.
            matchShotsDataMapper.mapShotsStats(
                match = match,
                shotsStats = matchCenterSummaryApiDataSource.getMatchTeamsShotsStats(
                    matchId = match.id,
                    isLive = match.isLive()
                )
            )
        } else {
            null
        }
    }
}
