package com.jalrelix.data.repository

import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.core.entity.NblOneTeamPlayerStatsEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each selected conference emitted upstream to the player's stats
class NblOneTeamPlayersRepositoryImplGetTeamRoasterStatsInlinedMapClosure(
    private val upstream: Flow<SelectedConferenceEntity?>,
    private val repository: NblOneTeamPlayersRepositoryImpl,
    private val playerId: String
) : Flow<NblOneTeamPlayerStatsEntity> {
    override suspend fun collect(collector: FlowCollector<NblOneTeamPlayerStatsEntity>) {
        upstream.collect(
            TeamRoasterStatsCollector(
                collector = collector,
                repository = repository,
                playerId = playerId
            )
        )
    }
}
