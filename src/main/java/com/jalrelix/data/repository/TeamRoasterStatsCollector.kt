package com.jalrelix.data.repository

import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.core.entity.NblOneTeamPlayerStatsEntity
import kotlinx.coroutines.flow.FlowCollector

class TeamRoasterStatsCollector(
    private val collector: FlowCollector<NblOneTeamPlayerStatsEntity>,
    private val repository: NblOneTeamPlayersRepositoryImpl,
    private val playerId: String
) : FlowCollector<SelectedConferenceEntity?> {
    override suspend fun emit(value: SelectedConferenceEntity?) {
        val seasonId = value?.seasonId

        val stats = repository.teamRoasterApiDataSource.getTeamRoasterStats(seasonId = seasonId, playerId = playerId)
        val fullStats = repository.teamRoasterApiDataSource.getTeamRoasterFullStats(playerId = playerId)

        val data = repository.nblOneTeamPlayerStatsDataMapper.map(
            statsResponse = stats,
            fullStatsResponse = fullStats
        )

        collector.emit(data)
    }
}
