/*
 * Declares a version-1 Room database with a single entity, FavoriteTeamDb, reached through
 * favoriteTeamsDao; DATABASE_NAME holds its name string.
 */
package com.jalrelix.nbl.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.jalrelix.nbl.data.database.dao.FavoriteTeamsDao
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb

@Database(
    entities = [FavoriteTeamDb::class],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        const val DATABASE_NAME = "app_database"
    }

    abstract fun favoriteTeamsDao(): FavoriteTeamsDao
}
