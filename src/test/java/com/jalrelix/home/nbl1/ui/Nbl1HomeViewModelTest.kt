/*
 * Drives Nbl1HomeViewModel through the real Nbl1HomeRepositoryImpl, data and UI mappers and the
 * Koin uiModule. Only the API data source, conference, config, profile and analytics are test
 * objects. viewModel() assembles the graph. start() keeps the state flow collected, resumes the
 * model with a RESUMED owner and idles the main looper, then returns a getter for the latest
 * state. The api logs every news page asked for in newsPages and, when failContent is set, throws
 * from getHero. This lets the tests check paging, refresh and partial failure from the cells
 * produced. setUp starts Koin before each test and tearDown stops it after.
 */
package com.jalrelix.home.nbl1.ui

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.config.core.entity.*
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.home.data.mapper.HomeDataMapper
import com.jalrelix.home.nbl1.data.datasource.Nbl1HomeApiDataSource
import com.jalrelix.home.nbl1.data.repository.Nbl1HomeRepositoryImpl
import com.jalrelix.home.nbl1.ui.cells.Nbl1HomeMatchesCell
import com.jalrelix.home.nbl1.ui.mapper.Nbl1HomeUIMapper
import com.jalrelix.home.ui.BaseHomeViewModel
import com.jalrelix.home.ui.HomeAnalytics
import com.jalrelix.home.ui.cells.HomeHeroMediasCell
import com.jalrelix.home.ui.cells.HomeNewsCell
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1TeamDataMapper
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.ui.cell.CommonErrorCell
import com.jalrelix.nbl.ui.di.uiModule
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.data.entity.VideoData
import com.jalrelix.video.data.mapper.VideoDataMapper
import com.jalrelix.video.ui.mapper.VideoUIMapper
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Nbl1HomeViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Pages passed to getNews, in call order. It shows first load, next page and refresh as
     * separate entries.
     */
    private val newsPages = mutableListOf<Int>()
    /**
     * When true, getHero throws IOException; every other api call still answers.
     */
    private var failContent = false

    /**
     * Parses a MediaItemData from JSON with Gson, so only id, title and format need giving.
     */
    private fun media(id: String) = Gson().fromJson("""{"id":"$id","title":"T$id","format":"News"}""", MediaItemData::class.java)

    private val api = object : Nbl1HomeApiDataSource {
        // m1 FINISHED for the requested season, then m2 SCHEDULED; the test expects them in this
        // order in the matches cell.
        override suspend fun getHomeMatches(seasonId: String?) =
            listOf(Nbl1MatchData(matchId = "m1", seasonId = seasonId, status = "FINISHED"), Nbl1MatchData(matchId = "m2", status = "SCHEDULED"))
        override suspend fun getHero(conference: String?, tag: String?) =
            if (failContent) throw IOException() else listOf(media("h1"))
        // Each page gives five items, ids n<page>-1 to n<page>-5, and records the page. The
        // HomeNewsCell count therefore moves in steps of five.
        override suspend fun getNews(page: Int, tag: String?, relatedPlayer: String?, conference: String?, playerName: String?) =
            (1..5).map { media("n$page-$it") }.also { newsPages += page }
        override suspend fun getLatestVideos(conference: String?) = listOf(Gson().fromJson("""{"id":"v1"}""", VideoData::class.java))
        override suspend fun getGameOfWeekVideos(conference: String?) = emptyList<VideoData>()
    }

    /**
     * Needed only by the constructor: lists are empty and optional fields null.
     */
    private val config = RemoteConfigEntity(
        ForceUpdateEntity(0, 0, null), listOf(), null, null, null, null,
        MatchCardButtonsEntity(null, null, null, null, null, mapOf()), mapOf(), listOf(), null, null,
        SeasonsInfoEntity(SeasonEntity("s", null), null, null, null, null), listOf(),
        SportsBetEntity(null, null, 0, null, null, null, null, listOf()),
        BroadcastUrlsEntity(null, null, null, null, null, null, null, null), null, null, listOf(),
    )

    /**
     * Each call builds a new view model over new test objects, with a fixed NORTH, MEN conference
     * selection.
     */
    private fun viewModel(): Nbl1HomeViewModel {
        val conference = SelectedConferenceEntity(
            "North", ConferenceEntity.DivisionType.MEN, "c1", "season1", "video1", ConferenceEntity.ConferenceType.NORTH, null,
        )
        // Only observeConference is given. Every other call delegates to noImpl's proxy and throws
        // UnsupportedOperationException, so an unexpected call fails the test.
        val conferences = object : ConferencesRepository by noImpl() {
            override fun observeConference() = flowOf(conference)
        }
        val configRepository = object : ConfigRepository {
            override suspend fun loadRemoteConfig() = config
            override fun observeRemoteConfig() = flowOf(config)
            override fun getRemoteConfig() = config
        }
        val profile = object : ProfileRepository {
            override val userId = "u1"
            override fun observeUserId() = flowOf("u1")
            override fun isLoggedIn() = true
            override fun observeIsLoggedIn() = flowOf(true)
        }
        val repository = Nbl1HomeRepositoryImpl(
            conferences, api, HomeDataMapper(), Nbl1MatchDataMapper(Nbl1TeamDataMapper(), Nbl1PeriodDataMapper()),
            VideoDataMapper(), configRepository, profile,
        )
        val mapper = Nbl1HomeUIMapper(app, BaseSceneMapper(), MatchUIMapper(app), VideoUIMapper(app), PaginationMapper())
        val analytics = object : HomeAnalytics {
            override fun homeScreenOpened(screenView: String, competitionId: String?, conference: String?) = Unit
        }
        return Nbl1HomeViewModel(repository, mapper, analytics)
    }

    /**
     * A java.lang.reflect.Proxy whose handler throws for every method. ConferencesRepository is
     * its only interface, so the unchecked cast holds only when T is that type or a supertype.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> noImpl(): T = java.lang.reflect.Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(ConferencesRepository::class.java),
    ) { _, _, _ -> throw UnsupportedOperationException() } as T

    /**
     * Already RESUMED, so onResume receives an owner in the resumed state.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Before
    fun setUp() {
        startKoin {
            androidContext(app)
            // Binding the background dispatcher to Unconfined runs that work at once on the
            // calling thread. Only main-looper posts then need idling.
            modules(uiModule, module { single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.Unconfined } })
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * The collector is launched first so stateFlow stays collected while the test runs. onResume
     * starts loading, and idling the main looper lets the launched work finish. The returned
     * lambda reads stateFlow.value each time it is called, so later calls see later states.
     */
    private fun Nbl1HomeViewModel.start(): () -> BaseHomeViewModel.State {
        viewModelScope.launch { stateFlow.collect { } }
        onResume(owner)
        shadowOf(Looper.getMainLooper()).idle()
        return { stateFlow.value }
    }

    @Test
    fun feedShowsHeroMatchesHighlightsAndPagedNews() {
        val vm = viewModel()
        val state = vm.start()
        val cells = state().cells
        assertTrue(cells.any { it is HomeHeroMediasCell })
        // The matches come nested in a single Nbl1HomeMatchesCell, in the api's order.
        val matches = cells.filterIsInstance<Nbl1HomeMatchesCell>().single().data.cells
        assertEquals(listOf("m1", "m2"), matches.map { (it as MatchCell).data.match.id })
        // Matched by simple name because that cell class is not imported in this test.
        assertTrue(cells.any { it.javaClass.simpleName == "VideoWithCategoryCell" })
        assertEquals(5, cells.count { it is HomeNewsCell })

        // Reaching the end asks for page 2, appending five more items: 5 + 5 = 10.
        vm.onScrolledToEnd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), newsPages)
        assertEquals(10, state().cells.count { it is HomeNewsCell })

        // pulling to refresh reloads the first page in place of the list
        vm.onRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        // newsPages becomes [1, 2, 1], and the count is back to 5 rather than 15.
        assertEquals(listOf(1, 2, 1), newsPages)
        assertEquals(5, state().cells.count { it is HomeNewsCell })
    }

    @Test
    fun contentFailureShowsAnErrorCellAndKeepsTheRest() {
        // Set before start so the first hero load fails.
        failContent = true
        val cells = viewModel().start()().cells
        // The hero failure gives an error cell and no hero cell. News does not go through getHero
        // and still shows five items.
        assertTrue(cells.any { it is CommonErrorCell })
        assertTrue(cells.none { it is HomeHeroMediasCell })
        assertEquals(5, cells.count { it is HomeNewsCell })
    }
}
