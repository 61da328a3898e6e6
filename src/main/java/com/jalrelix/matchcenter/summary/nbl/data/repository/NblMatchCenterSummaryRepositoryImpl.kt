/*
 * Builds NBL match-center summary data by fetching raw payloads from two data sources and
 * converting them into core entities through four mappers. Each single-section method returns null
 * or an empty list when the match has neither team. Otherwise it fetches one payload by match id
 * from the direct API source and passes it, with the match, to its mapper. getSummaryData instead
 * starts three proxy fetches at once, waits for all of them, and combines the mapped results into
 * one MatchSummaryEntity.
 */
package com.jalrelix.matchcenter.summary.nbl.data.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.LeadersEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchScoresWithStatsEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.MatchSummaryEntity
import com.jalrelix.matchcenter.summary.nbl.core.entity.TeamShotsEntity
import com.jalrelix.matchcenter.summary.nbl.core.repository.NblMatchCenterSummaryRepository
import com.jalrelix.matchcenter.summary.nbl.data.datasource.NblMatchCenterSummaryApiDataSource
import com.jalrelix.matchcenter.summary.nbl.data.datasource.NblMatchCenterSummaryProxyApiDataSource
import com.jalrelix.matchcenter.summary.nbl.data.mapper.NblLeaderDataMapper
import com.jalrelix.matchcenter.summary.nbl.data.mapper.NblMatchStatsDataMapper
import com.jalrelix.matchcenter.summary.nbl.data.mapper.NblMatchStatsProxyDataMapper
import com.jalrelix.matchcenter.summary.nbl.data.mapper.NblShotsDataMapper

import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

internal class NblMatchCenterSummaryRepositoryImpl(
    private val matchCenterSummaryApiDataSource: NblMatchCenterSummaryApiDataSource,
    private val matchCenterSummaryProxyApiDataSource: NblMatchCenterSummaryProxyApiDataSource,
    private val matchStatsDataMapper: NblMatchStatsDataMapper,
    private val matchStatsProxyDataMapper: NblMatchStatsProxyDataMapper,
    private val leaderDataMapper: NblLeaderDataMapper,
    private val shotsDataMapper: NblShotsDataMapper
) : NblMatchCenterSummaryRepository {

    override suspend fun getMatchScoresWithStats(match: MatchEntity): MatchScoresWithStatsEntity? {
        // The guard passes when only one team is known, so a match with just a home or away team
        // still triggers a fetch.
        if (match.homeTeam == null && match.awayTeam == null) return null

        val matchStats = matchCenterSummaryApiDataSource.getMatchStats(
            matchId = match.id
        )
        return matchStatsDataMapper.mapStats(match, matchStats)
    }

    override suspend fun getMatchLeaders(match: MatchEntity): List<LeadersEntity> {
        if (match.homeTeam == null && match.awayTeam == null) return emptyList()

        val matchLeaders = matchCenterSummaryApiDataSource.getMatchLeaders(
            matchId = match.id
        )
        return leaderDataMapper.mapGameLeaders(match, matchLeaders)
    }

    override suspend fun getMatchTeamsShots(match: MatchEntity): List<TeamShotsEntity> {
        if (match.homeTeam == null && match.awayTeam == null) return emptyList()

        val shots = matchCenterSummaryApiDataSource.getMatchShots(
            matchId = match.id
        )
        // The third argument is the useTeamId flag. This direct-API path passes true, while the
        // proxy path in getSummaryData passes false.
        return shotsDataMapper.mapShots(match, shots, true)
    }

    override suspend fun getSummaryData(match: MatchEntity): MatchSummaryEntity =
        supervisorScope {
            val statsAsync = async {
                matchCenterSummaryProxyApiDataSource.getProxyMatchStats(
                    matchId = match.id
                )
            }

            val teamInfoAsync = async {
                matchCenterSummaryProxyApiDataSource.getTeamsInfo(match.id)
            }

            val shotsAsync = async {
                matchCenterSummaryProxyApiDataSource.getShotsLive(
                    matchId = match.id
                )
            }

            // The order of these awaits only decides which failure surfaces first, since all three
            // requests are already running in parallel.
            val statsRaw = statsAsync.await()
            val infoRaw = teamInfoAsync.await()
            val shotsRaw = shotsAsync.await()

            val mappedStats = matchStatsProxyDataMapper.mapStatsLive(
                match = match,
                stats = statsRaw
            )

            // Leaders come from the same stats payload as the scores, plus the team info, so this
            // path needs no separate leaders request.
            val mappedLeaders = leaderDataMapper.mapGameLeadersLive(
                data = statsRaw,
                teamInfo = infoRaw
            )

            val mappedShots = shotsDataMapper.mapShots(
                match = match,
                shots = shotsRaw,
                useTeamId = false
            )

            MatchSummaryEntity(
                matchScoresWithStatsEntity = mappedStats,
                leaders = mappedLeaders,
                matchTeamsShots = mappedShots
            )
        }
}
