package com.jalrelix.data.repository

import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Loads the player's roster details and socials in parallel and maps them to the first roster entry
internal class NblOneTeamPlayersRepositoryImplGetTeamRoasterDetailsClosure1x1(
    private val entity: SelectedConferenceEntity?,
    private val repository: NblOneTeamPlayersRepositoryImpl,
    private val playerId: String
) : suspend (CoroutineScope) -> TeamRoasterEntity? {
    override suspend fun invoke(scope: CoroutineScope): TeamRoasterEntity? {
        val seasonId = entity?.seasonId

        val roasterDeferred = scope.async(
            block = NblOneTeamPlayersRepositoryImplGetTeamRoasterDetailsDetailsClosure1x1x1(
                repository,
                seasonId,
                playerId
            )
        )

        val socialsDeferred = scope.async(
            block = NblOneTeamPlayersRepositoryImplGetTeamRoasterDetailsSocialsClosure1x1x1(
                repository,
                playerId
            )
        )

        return repository.teamRoasterMapper.map(
            roasterResponse = roasterDeferred.await(),
            teamRoasterSocialLinks = socialsDeferred.await()
        ).firstOrNull()
    }
}
