/*
 * Uses the same DAO as FavoriteTeamsDatabaseSource but reads every favorite_team row as a list
 * rather than one fixed key. Insert and delete are forwarded unchanged.
 */
package com.jalrelix.nbl.data.database.datasource

import com.jalrelix.nbl.data.database.dao.FavoriteTeamsDao
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb
import kotlinx.coroutines.flow.Flow

class FavoriteTeamsOneDatabaseSource(
    private val dao: FavoriteTeamsDao
) {

    /**
     * The Flow re-emits the full list whenever Room sees the favorite_team table change.
     */
    fun getAll(): Flow<List<FavoriteTeamDb>> {
        return dao.getAll()
    }

    suspend fun insert(
        entity: FavoriteTeamDb,
    ) {
        dao.insert(entity)
    }

    suspend fun delete(entity: FavoriteTeamDb) {
        dao.delete(entity)
    }
}
