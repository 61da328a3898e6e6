/*
 * Builds the standings view model by hand over StandingsRepositoryImpl and checks the ladder state
 * it publishes: rows sorted by position, the team stored as favourite in Room flagged, win
 * percentages formatted, and the season, betting text and top banner taken from the data source
 * and the remote config. Koin supplies only the UI module and an Unconfined background dispatcher,
 * and must be started before BaseSceneMapper is fetched from it. The favourite is inserted before
 * the repository is built. The test then collects stateFlow into a list, calls onRefresh and polls
 * until three team cells appear.
 */
package com.jalrelix.standings

import android.os.Looper
import androidx.room.Room
import com.jalrelix.config.core.entity.*
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.core.entity.BannerEntity
import com.jalrelix.nbl.data.database.AppDatabase
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb
import com.jalrelix.nbl.ui.di.uiModule
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.standings.data.datasource.StandingsApiDataSource
import com.jalrelix.standings.data.entity.*
import com.jalrelix.standings.data.mapper.StandingsMapper
import com.jalrelix.standings.data.repository.StandingsRepositoryImpl
import com.jalrelix.standings.ui.StandingAnalytics
import com.jalrelix.standings.ui.StandingsViewModel
import com.jalrelix.standings.ui.cells.StandingsTeamCell
import com.jalrelix.standings.ui.mapper.StandingsUIMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StandingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance per test method, so each test gets a fresh in-memory
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Builds a config team whose id is also passed in a later slot. The config below lists a, b
     * and c.
     */
    private fun team(id: String) = TeamEntity(id, "Team $id", 0xFF0000FF.toInt(), null, null, id, null, null)
    private val config = RemoteConfigEntity(
        ForceUpdateEntity(0, 0, null), listOf(), null, null, null, null,
        MatchCardButtonsEntity(null, null, null, null, null, mapOf()), mapOf(), listOf(), null, null,
        SeasonsInfoEntity(SeasonEntity("s", null), null, null, null, null), listOf(team("a"), team("b"), team("c")),
        SportsBetEntity(null, null, 0, null, null, null, "Bet responsibly", listOf()),
        BroadcastUrlsEntity(null, null, null, null, null, null, null, null), BannerEntity("https://u", "https://i", null), null, null,
    )
    /**
     * Every call returns the same fixed config, so loading, observing and reading all agree.
     */
    private val configRepository = object : ConfigRepository {
        override suspend fun loadRemoteConfig() = config
        override fun observeRemoteConfig() = flowOf(config)
        override fun getRemoteConfig() = config
    }

    // The ladder arrives unordered: the repository sorts it by position
    private val api = object : StandingsApiDataSource {
        override fun observeStandingsTeamsBetting() = flowOf(emptyList<com.jalrelix.sportsbet.data.entity.SportsBetOutcomeData>())
        // Stats are derived from the position: won = 10 − pos, lost = pos and percentageWon = 100
        // − 10·pos. So a at position 1 has 90, b has 80 and c has 70. The rows are delivered in
        // the order c, a, b.
        override suspend fun getStandings(seasonId: String, live: Boolean): List<Any> = listOf(3 to "c", 1 to "a", 2 to "b").map { (pos, id) ->
            StandingsOneData(
                CalculatedData(StandingsValueData(played = 10, won = 10 - pos, lost = pos, percentageWon = 100f - 10 * pos)),
                pos, id, TeamDetailsStandingsData("Team $id", null, id)
            )
        }
        override suspend fun getSeasonInfo() = SeasonData("2026")
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun standingsAreShownInLadderOrderWithTheFavouriteHighlighted() {
        startKoin {
            androidContext(app)
            // Only the UI module and the dispatcher come from Koin; the repository, mappers and
            // view model are built directly below.
            modules(uiModule, module { single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.Unconfined } })
        }
        runBlocking {
            // runBlocking lets the test body call the suspending insert. Team b is stored as
            // favourite, so the flag is expected at index 1.
            FavoriteTeamsDatabaseSource(db.favoriteTeamsDao()).insert(
                FavoriteTeamDb(id = "b", name = "Team b", color = null, logo = null, logoWithoutBackground = null,
                    code = "b", tag = null, videoTeamId = null, conferenceName = null, gender = "men")
            )
        }
        val repository = StandingsRepositoryImpl(api, StandingsMapper(), configRepository, null, FavoriteTeamsDatabaseSource(db.favoriteTeamsDao()))
        // get(BaseSceneMapper::class.java) resolves from the global Koin, so it fails unless
        // startKoin above has run.
        val viewModel = StandingsViewModel(repository, StandingsUIMapper(get(BaseSceneMapper::class.java), app),
            object : StandingAnalytics { override fun onStandingsOpened(screenView: String, conferenceId: String?, conference: String?) = Unit }, null)
        val states = mutableListOf<StandingsViewModel.State>()
        // A collector launched on Unconfined starts at once on the test thread. states keeps every
        // emitted state so the newest can be read after polling.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.stateFlow.collect { states += it } }
        viewModel.onRefresh()
        // Polls at most 20 rounds of a main-looper idle plus a 50 ms sleep until three team cells
        // arrive. states.last() throws if nothing has been collected yet.
        repeat(20) { if (states.last().teamsCells.size < 3) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        // Stops the collector so it does not outlive the test.
        job.cancel()

        val state = states.last()
        val rows = state.teamsCells.map { (it as StandingsTeamCell).data }
        // rank is the position as a string, and rows follow positions 1 to 3 even though the data
        // source sent them unordered.
        assertEquals(listOf("1" to "a", "2" to "b", "3" to "c"), rows.map { it.rank to it.teamId })
        assertEquals(listOf(false, true, false), rows.map { it.isFavorite })
        // Two decimals plus a percent sign: 90f becomes "90.00%".
        assertEquals(listOf("90.00%", "80.00%", "70.00%"), rows.map { it.percentageWon })
        // The season comes from getSeasonInfo and the betting description from the config.
        assertEquals("2026" to "Bet responsibly", state.season to state.bettingDescription)
        // topBanner is read directly from the view model and matches the config banner's image.
        assertEquals("https://i", viewModel.topBanner?.image)
    }
}
