package com.jalrelix.data.repository

import com.jalrelix.teams.data.entity.TeamRoasterSocialsData
import kotlinx.coroutines.CoroutineScope

internal class NblOneTeamPlayersRepositoryImplGetTeamRoasterDetailsSocialsClosure1x1x1(
    private val repository: NblOneTeamPlayersRepositoryImpl,
    private val playerId: String
) : suspend (CoroutineScope) -> TeamRoasterSocialsData? {
    // Any failure while loading the socials yields null
    override suspend fun invoke(scope: CoroutineScope): TeamRoasterSocialsData? =
        try {
            repository.teamRoasterApiDataSource.getTeamRoasterSocials(playerId)
        } catch (e: Exception) {
            null
        }
}
