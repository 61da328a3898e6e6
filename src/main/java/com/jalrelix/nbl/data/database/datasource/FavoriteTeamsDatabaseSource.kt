/*
 * Wraps FavoriteTeamsDao, fixing reads to one constant row key and passing writes straight
 * through.
 */
package com.jalrelix.nbl.data.database.datasource

import com.jalrelix.nbl.data.database.dao.FavoriteTeamsDao
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb
import kotlinx.coroutines.flow.Flow

class FavoriteTeamsDatabaseSource(
    private val dao: FavoriteTeamsDao
) {

    fun get(): Flow<FavoriteTeamDb?> {
        // Emits null until an entity stored under this exact key exists.
        return dao.get("favorite_team_primary_key")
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
