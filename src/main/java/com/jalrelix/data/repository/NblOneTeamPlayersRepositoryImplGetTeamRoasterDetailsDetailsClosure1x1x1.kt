package com.jalrelix.data.repository

import com.jalrelix.match.nbl1.data.entity.Nbl1PlayerData
import kotlinx.coroutines.CoroutineScope

internal class NblOneTeamPlayersRepositoryImplGetTeamRoasterDetailsDetailsClosure1x1x1(
    private val repository: NblOneTeamPlayersRepositoryImpl,
    private val seasonId: String,
    private val playerId: String
) : suspend (CoroutineScope) -> List<Nbl1PlayerData> {
    // Any failure while loading the details yields an empty list
    override suspend fun invoke(scope: CoroutineScope): List<Nbl1PlayerData> =
        try {
            repository.teamRoasterApiDataSource.getTeamRoasterDetails(seasonId, playerId)
        } catch (e: Exception) {
            emptyList()
        }
}
