/*
 * Room DAO for the favorite_team table: reads return Flows that emit again when the table changes,
 * and writes are suspend calls.
 */
package com.jalrelix.nbl.data.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteTeamsDao {
    @Query("SELECT * FROM favorite_team")
    fun getAll(): Flow<List<FavoriteTeamDb>>


    @Query("SELECT * FROM favorite_team where primaryKey = :primaryKey LIMIT 1")
    fun get(primaryKey: String): Flow<FavoriteTeamDb?>

    /**
     * REPLACE overwrites a row with a conflicting key instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: FavoriteTeamDb)

    @Delete
    suspend fun delete(entity: FavoriteTeamDb)
}
