/*
 * Checks, against an in-memory Room database, that the single-favourite source keeps only the
 * latest team inserted. It also checks that the list source sees that one team and can delete it.
 * Both sources wrap the same DAO, so writes through one are read through the other.
 */
package com.jalrelix.nbl.data.database

import androidx.room.Room
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoriteTeamsDatabaseTest {

    /**
     * A new instance is built for each test, so every test starts with empty tables;
     * allowMainThreadQueries lets DAO calls run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    private fun team(id: String) = FavoriteTeamDb(
        id = id, name = "Team $id", color = null, logo = null, logoWithoutBackground = null,
        code = id, tag = null, videoTeamId = null, conferenceName = "South", gender = "men"
    )

    @Test
    fun favouriteTeamRoundTripsAndReplacesTheSingleFavourite() = runBlocking {
        val single = FavoriteTeamsDatabaseSource(db.favoriteTeamsDao())
        val all = FavoriteTeamsOneDatabaseSource(db.favoriteTeamsDao())
        single.insert(team("1"))
        single.insert(team("2"))
        assertEquals("2", single.get().first()?.id)
        // After two inserts the list holds only team 2, so the second insert replaced the first
        // rather than adding a row.
        assertEquals(listOf("2"), all.getAll().first().map { it.id })
        all.delete(team("2"))
        assertTrue(all.getAll().first().isEmpty())
    }
}
