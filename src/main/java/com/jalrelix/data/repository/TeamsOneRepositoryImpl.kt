/*
 * Lists the teams of the observed conference, each flagged when it is stored as a favourite, and
 * adds or removes favourites in the database. Because the team list is combined with the
 * favourites flow, adding or deleting re-emits the list with updated flags and without refetching.
 */
package com.jalrelix.data.repository

import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.core.repository.TeamsOneRepository
import com.jalrelix.data.datasource.NblOneTeamsApiDataSource
import com.jalrelix.data.mapper.TeamsOneDataMapper
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.data.mapper.TeamsEntityMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class TeamsOneRepositoryImpl(
    private val apiDataSource: NblOneTeamsApiDataSource,
    private val mapper: TeamsOneDataMapper,
    private val favoriteTeamsDatabaseSource: FavoriteTeamsOneDatabaseSource,
    private val conferencesRepository: ConferencesRepository,
) : TeamsOneRepository {

    // Teams of the selected conference and division, each flagged when it is a favourite
    override fun getTeams(): Flow<List<FavoriteTeamEntity>> =
        conferencesRepository.observeConference()
            .map { conference ->
                conference?.let {
                    // The division enum name is lowercased, so MEN is sent as men. A null
                    // conference gives an empty list instead of a request.
                    mapper.mapTeams(apiDataSource.getTeams(it.divisionType.name.lowercase(), it.conferenceName.orEmpty()))
                }.orEmpty()
            }
            .combine(favoriteTeamsDatabaseSource.getAll()) { teams, favorites ->
                val favoriteIds = favorites.map { it.id }.toSet()
                // Favourite ids go into a set so each team's check is a set lookup.
                teams.map { TeamsEntityMapper.mapToComposite(team = it, isFavorite = it.id in favoriteIds) }
            }

    override suspend fun add(team: FavoriteTeamEntity) {
        // Only the inner team is stored; its favourite flag is not part of the row.
        favoriteTeamsDatabaseSource.insert(TeamsEntityMapper.mapTeamToDbEntity(team.team))
    }

    override suspend fun delete(team: FavoriteTeamEntity) {
        favoriteTeamsDatabaseSource.delete(TeamsEntityMapper.mapTeamToDbEntity(team.team))
    }
}
