/*
 * Builds the team list from the remote config's teams merged with the stored favourite id,
 * resolves a single team from that list, and writes or removes the favourite through the database
 * source. Team stats come from the API source and its mapper instead, outside the config path.
 */
package com.jalrelix.teams.data.repository

import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.entity.TeamStatsEntity
import com.jalrelix.teams.core.repository.TeamsRepository
import com.jalrelix.teams.data.datasource.TeamInfoApiDataSource
import com.jalrelix.teams.data.mapper.TeamInfoPageMapper
import com.jalrelix.teams.data.mapper.TeamsEntityMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

// Teams of the remote config; one favourite team is kept in Room under a single key
class TeamsRepositoryImpl(
    private val configRepository: ConfigRepository,
    private val teamInfoApiDataSource: TeamInfoApiDataSource,
    private val teamInfoPageMapper: TeamInfoPageMapper,
    private val favoriteTeamsDatabaseSource: FavoriteTeamsDatabaseSource,
) : TeamsRepository {

    // The dao's single-row query emits null while no favourite is stored
    private val favoriteTeamIdFlow: Flow<String?> =
        favoriteTeamsDatabaseSource.get().map { it?.id }

    /**
     * combine emits only after both the config and the favourite id have emitted once, then again
     * whenever either changes.
     */
    override fun getTeams(): Flow<List<FavoriteTeamEntity>?> =
        configRepository.observeRemoteConfig().combine(favoriteTeamIdFlow) { config, favoriteId ->
            TeamsEntityMapper.mapTeams(config.teams, favoriteId)
        }

    /**
     * mapNotNull skips a null list and lists without this id, so the flow stays silent until the
     * team shows up rather than emitting null.
     */
    override fun getTeam(teamId: String): Flow<FavoriteTeamEntity> =
        getTeams().mapNotNull { teams -> teams?.firstOrNull { it.team.id == teamId } }

    override suspend fun add(team: FavoriteTeamEntity) {
        favoriteTeamsDatabaseSource.insert(TeamsEntityMapper.mapTeamToDbEntityByDivision(team.team))
    }

    override suspend fun delete(team: FavoriteTeamEntity) {
        favoriteTeamsDatabaseSource.delete(TeamsEntityMapper.mapTeamToDbEntityByDivision(team.team))
    }

    override suspend fun add(teamId: String) {
        // Uses a one-shot read of the config; an id not among its teams leaves the database
        // unchanged.
        configRepository.getRemoteConfig().teams.firstOrNull { it.id == teamId }
            ?.let { favoriteTeamsDatabaseSource.insert(TeamsEntityMapper.mapTeamToDbEntityByDivision(it)) }
    }

    /**
     * requireNotNull turns a null mapping into an IllegalArgumentException.
     */
    override suspend fun getTeamStats(teamId: String): TeamStatsEntity =
        requireNotNull(teamInfoPageMapper.mapStats(teamInfoApiDataSource.getTeamStats(teamId)))
}
