/*
 * Tests the NBL1 calendar in two layers, with fakes for remote config, profile and the match data
 * source. First the repository alone loads one conference's season fixtures and groups them into
 * months and days. Then the view model on top turns the selected day into match cells. The
 * config's single conference supplies the season id the data source is asked for.
 * Dispatchers.Unconfined plus idling the main looper lets loading finish before the asserts read
 * the flows.
 */
package com.jalrelix.calendar

import android.os.Looper
import com.jalrelix.calendar.nbl1.data.datasource.Nbl1CalendarApiDataSource
import com.jalrelix.calendar.nbl1.data.repository.Nbl1CalendarRepositoryImpl
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.entity.ConferenceEntity.ConferenceType
import com.jalrelix.conferences.data.repository.ConferencesRepositoryImpl
import com.jalrelix.config.core.entity.*
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1TeamDataMapper
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.mapper.ErrorUIMapperImpl
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.data.entity.VideoData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import com.jalrelix.calendar.nbl1.ui.Nbl1CalendarViewModel
import com.jalrelix.calendar.nbl1.ui.mapper.Nbl1CalendarUIMapper
import com.jalrelix.calendar.ui.CalendarAnalytics
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.matchcenter.MatchCenterTestKit
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import org.junit.Assert.assertEquals
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Nbl1CalendarTest {
    /**
     * A mostly empty config; its one ConferenceEntity carries the season id season-1 that the
     * repository requests.
     */
    private val config = RemoteConfigEntity(
        ForceUpdateEntity(0, 0, null), listOf(), null, null, null, null,
        MatchCardButtonsEntity(null, null, null, null, null, mapOf()), mapOf(), listOf(), null, null,
        SeasonsInfoEntity(SeasonEntity("s", null), null, null, null, null), listOf(),
        SportsBetEntity(null, null, 0, null, null, null, null, listOf()),
        BroadcastUrlsEntity(null, null, null, null, null, null, null, null), null, null,
        listOf(ConferenceEntity("c", "wc", ConferenceType.NBL2022, "NBL1", "season-1", "w-season", "cat", null, null)),
    )
    /**
     * Every call returns the same fixed config, whether it is loaded, observed or read.
     */
    private val configRepository = object : ConfigRepository {
        override suspend fun loadRemoteConfig() = config
        override fun observeRemoteConfig() = flowOf(config)
        override fun getRemoteConfig() = config
    }
    /**
     * A signed-out user with an empty id.
     */
    private val profileRepository = object : ProfileRepository {
        override val userId = ""
        override fun observeUserId() = flowOf<String?>(null)
        override fun isLoggedIn() = false
        override fun observeIsLoggedIn() = flowOf(false)
    }

    /**
     * Every fixture is FINISHED; only the id and the start time differ.
     */
    private fun fixture(id: String, start: String) = Nbl1MatchData(matchId = id, status = "FINISHED", _date = start)

    @Test
    fun seasonFixturesAreGroupedIntoMonthsAndDaysWithTheLatestMatchDaySelected() {
        val requested = mutableListOf<String>()
        // Records each season id it is asked for and returns four fixtures across two months, two
        // of them on 12 March.
        val dataSource = object : Nbl1CalendarApiDataSource {
            override suspend fun getGameOfWeekVideos(conference: String?) = emptyList<VideoData>()
            override suspend fun getSeasonMatches(seasonId: String): List<Nbl1MatchData> {
                requested += seasonId
                return listOf(
                    fixture("a", "2025-03-10T09:00:00"),
                    fixture("b", "2025-03-12T09:00:00"),
                    fixture("c", "2025-03-12T11:00:00"),
                    fixture("d", "2025-04-02T09:00:00"),
                )
            }
        }
        // Unconfined runs the repository's coroutines on the calling thread up to their first
        // suspension.
        val repository = Nbl1CalendarRepositoryImpl(
            profileRepository,
            ConferencesRepositoryImpl(RuntimeEnvironment.getApplication(), configRepository),
            configRepository,
            dataSource,
            Nbl1MatchDataMapper(Nbl1TeamDataMapper(), Nbl1PeriodDataMapper()),
            Dispatchers.Unconfined,
            ErrorUIMapperImpl(RuntimeEnvironment.getApplication()),
        )

        repository.loadMatches(false)
        shadowOf(Looper.getMainLooper()).idle()
        // !! fails the test if the scene holds no data.
        val season = repository.seasonMatchesSceneFlow.value.getDataOrNull()!!
        // Cancels the repository's work once the value is read.
        repository.cancel()

        assertEquals(listOf("season-1"), requested)
        assertEquals(listOf("March 2025", "April 2025"), season.monthsMatches.map { it.month.name })
        val march = season.monthsMatches[0]
        // Every day of March is present, 31 in all, including those without matches.
        assertEquals(31, march.daysMatches.size)
        // Only days 10 and 12 have matches, and on the 12th b at 09:00 comes before c at 11:00.
        assertEquals(
            mapOf(10 to listOf("a"), 12 to listOf("b", "c")),
            march.daysMatches.filter { it.matches.isNotEmpty() }.associate { day -> day.day.dayNumber to day.matches.map { it.id } },
        )
        // the season is over: the last month and its last match day are selected
        assertEquals(1, repository.selectedMonthIndexFlow.value)
        assertEquals(1, repository.selectedDayIndexFlow.value)
    }

    @Test
    fun gamesTabListsTheSelectedDaysFixturesAndOpensTheMatchCentreOfOne() {
        val app = RuntimeEnvironment.getApplication()
        // Starts Koin with the match-centre test setup; stopKoin at the end frees it for other
        // tests.
        MatchCenterTestKit.startKoin(app)
        val dataSource = object : Nbl1CalendarApiDataSource {
            override suspend fun getGameOfWeekVideos(conference: String?) = emptyList<VideoData>()
            override suspend fun getSeasonMatches(seasonId: String) =
                listOf(fixture("a", "2025-03-10T09:00:00"), fixture("b", "2025-03-12T09:00:00"))
        }
        val conferences = ConferencesRepositoryImpl(app, configRepository)
        val repository = Nbl1CalendarRepositoryImpl(
            profileRepository, conferences, configRepository, dataSource,
            Nbl1MatchDataMapper(Nbl1TeamDataMapper(), Nbl1PeriodDataMapper()), Dispatchers.Unconfined, ErrorUIMapperImpl(app),
        )
        // Built on the same conferences repository the calendar repository uses.
        val viewModel = Nbl1CalendarViewModel(
            repository, Nbl1CalendarUIMapper(app, BaseSceneMapper(), MatchUIMapper(app)),
            object : CalendarAnalytics {
                override fun onCalendarOpened(screenView: String, competitionId: String?, conference: String?) = Unit
            },
            conferences,
        )
        // Collects stateFlow on the main dispatcher until it is cancelled at the end.
        val collecting = viewModel.stateFlow.launchIn(CoroutineScope(Dispatchers.Main))
        viewModel.onRefresh()
        shadowOf(Looper.getMainLooper()).idle()

        val cards = viewModel.stateFlow.value.stateCells.filterIsInstance<MatchCell>()
        // Only b shows, because the selected day is 12 March, the latest match day, not 10 March
        // with a.
        assertEquals(listOf("b"), cards.map { it.data.match.id })
        // Invokes the cell's click listener with a ClickItem of its own data, which sets
        // openMatchData.
        cards.single().onClickListener!!(ClickItem(cards.single().data))
        assertEquals("b", viewModel.openMatchData.value?.matchId)
        // Cleanup runs in reverse of setup: the collector first, then the repository, then Koin.
        collecting.cancel()
        repository.cancel()
        stopKoin()
    }
}
