/*
 * Runs the NBL1 team details screen on Robolectric against the app's own Koin modules. Data
 * sources are answered by in-test objects, and team lists are fetched over HTTP from a
 * LeagueServer started for each test. setUp starts the server and stores its start result in
 * SERVER_PROPERTY before Koin starts, then selects the one configured conference; tearDown undoes
 * these steps in the same order they were made. Fragments sit in a Host fragment whose Router
 * appends navigation to opened. Because list diffing finishes off the main thread, the test waits
 * on pages, child fragments and ListAdapter contents with idle-and-poll helpers.
 */
package com.jalrelix.ui

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.entity.ConferenceEntity.ConferenceType
import com.jalrelix.conferences.core.repository.ConferencesRepository
import com.jalrelix.conferences.data.repository.ConferencesRepositoryImpl
import com.jalrelix.conferences.ui.di.conferencesUIModule
import com.jalrelix.config.core.entity.*
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.data.datasource.NblOneTeamInfoDataSource
import com.jalrelix.data.datasource.NblOneTeamPlayersApiDataSource
import com.jalrelix.data.datasource.NblOneTeamScheduleDataSource
import com.jalrelix.data.datasource.NblOneTeamsApiDataSource
import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.home.data.mapper.HomeDataMapper
import com.jalrelix.home.nbl1.data.datasource.Nbl1HomeApiDataSource
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.nbl1.data.di.nbl1MatchDataModule
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.match.nbl1.data.entity.Nbl1PlayerData
import com.jalrelix.match.nbl1.data.entity.Nbl1TeamData
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.di.matchUIModule
import com.jalrelix.navigation.ui.routers.FlowNavigator
import com.jalrelix.navigation.ui.routers.FlowRouter
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.data.database.AppDatabase
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsOneDatabaseSource
import com.jalrelix.nbl.data.utils.SERVER_PROPERTY
import com.jalrelix.nbl.data.utils.onServer
import com.jalrelix.nbl.ui.di.uiModule
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl1.api.data.BuildConfig
import com.jalrelix.nbl1.api.data.datasource.cdn.di.teamsOneDataModule
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamLogoData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamPlayerStatsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.NblOneTeamStatsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticsData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.nbl1.data.entity.Nbl1Resource
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.stubserver.LeagueServer
import com.jalrelix.teams.data.entity.TeamInfoData
import com.jalrelix.teams.data.entity.TeamRoasterSocialsData
import com.jalrelix.teams.ui.details.TeamDetailsAnalytics
import com.jalrelix.teams.ui.details.player.PlayerDetailsAnalytics
import com.jalrelix.teams.ui.router.TeamPlayerDetailsRouter
import com.jalrelix.teams.ui.router.TeamsRouter
import com.jalrelix.ui.details.TeamOneDetailsFragment
import com.jalrelix.ui.di.teamsOneUiModule
import com.jalrelix.ui.router.Nbl1TeamDetailsRouter
import com.jalrelix.video.data.entity.VideoData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The NBL1 team screens as the app joins them (Koin modules, repositories, mappers, fragments); only the data sources are faked. */
@RunWith(RobolectricTestRunner::class)
class TeamsScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Runs Room queries on the test thread and is closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * A new server per test instance; it is started in setUp and stopped in tearDown.
     */
    private val server = LeagueServer()
    /**
     * Records navigation and analytics events as strings such as "team id", "player id name" and
     * "analytics id".
     */
    private val opened = mutableListOf<String>()

    /**
     * Only the conferences list carries data: a single conference, which setUp passes to
     * onConferenceChanged.
     */
    private val config = RemoteConfigEntity(
        ForceUpdateEntity(0, 0, null), listOf(), null, null, null, null,
        MatchCardButtonsEntity(null, null, null, null, null, mapOf()), mapOf(), listOf(), null, null,
        SeasonsInfoEntity(SeasonEntity("s", null), null, null, null, null), listOf(),
        SportsBetEntity(null, null, 0, null, null, null, null, listOf()),
        BroadcastUrlsEntity(null, null, null, null, null, null, null, null), null, null,
        listOf(ConferenceEntity("10", "11", ConferenceType.NORTH, "north", "40", "41", "3101", null, null)),
    )

    // The stand-in's cms teams route, as the app's cdn service asks it
    private fun standInTeams(query: String): List<TeamOneData> {
        // Builds the cms teams URL on the CDN base passed through onServer() and appends the given
        // filters. The call is synchronous, and the !! throws if there is no body.
        val body = OkHttpClient().newCall(Request.Builder().url(BuildConfig.BASE_CDN_URL.onServer() + "cms?route=teams&format=true&passthrough=true$query").build())
            .execute().body!!.string()
        // Returns only the unwrapped data list from the response.
        return Gson().fromJson<Nbl1ApiResponse<List<TeamOneData>>>(body, object : TypeToken<Nbl1ApiResponse<List<TeamOneData>>>() {}.type).data
    }

    /**
     * Reified T lets the TypeToken subclass capture generic types such as
     * List<NblOneTeamStatsData>.
     */
    private inline fun <reified T> json(text: String): T = Gson().fromJson(text, object : TypeToken<T>() {}.type)

    /**
     * The base roster entry. The second player below is made by copy, replacing only the inner
     * player with id p2.
     */
    private val player = Nbl1PlayerData("G", "1000", "4", Nbl1Resource(Nbl1PlayerData.PlayerData("p1", nameFullLocal = "Jack Smith", dob = "1995-02-15", nationality = "AUS")))

    /**
     * One object implements all four team data-source interfaces, and Koin binds it under each of
     * them.
     */
    private val api = object : NblOneTeamsApiDataSource, NblOneTeamInfoDataSource, NblOneTeamScheduleDataSource, NblOneTeamPlayersApiDataSource {
        // Team lists and the header both come from the server's teams route; the header adds a
        // team_id filter.
        override suspend fun getTeams(division: String, conference: String) = standInTeams("&filter[conference]=$conference&filter[division]=$division")
        override suspend fun getTeamHeader(teamId: String, division: String, conference: String) =
            standInTeams("&filter[conference]=$conference&filter[division]=$division&filter[team_id]=$teamId")
        // Fixed team stats: position 2, 7 wins and 3 losses over 10 games.
        override suspend fun getTeamStats(teamId: String, seasonId: String) =
            json<List<NblOneTeamStatsData>>("""[{"position":"2","calculated":{"OVERALL":{"wins":"7","losses":"3","played":10,"scoredFor":850}}}]""")
        // The coach string includes the club domain it was asked for.
        override suspend fun getTeamSocials(clubDomain: String) = json<List<TeamInfoData>>("""[{"coach":"Coach $clubDomain","club_arena":["Harbour Stadium"]}]""")
        // The logo URL includes the team id it was asked for.
        override suspend fun getTeamLogo(teamId: String) = json<List<NblOneTeamLogoData>>("""[{"images":[{"url":"https://img.example/$teamId.png"}]}]""")
        // Two finished fixtures with ids m0 and m1, taken from their index. The requested team
        // scores 80 against 70 in each. The ids fix the order the schedule assertion expects.
        override suspend fun getTeamFixtures(teamId: String, seasonId: String) = listOf("2026-03-01T09:00:00", "2026-03-08T09:00:00").mapIndexed { i, date ->
            Nbl1MatchData("m$i", seasonId = seasonId, status = "FINISHED", _date = date, teams = listOf(
                Nbl1TeamData(teamId, Nbl1Resource(Nbl1TeamData.TeamDetails(entityId = teamId, nameFullLocal = "Harbour Hawks")), "80", true),
                Nbl1TeamData("1001", Nbl1Resource(Nbl1TeamData.TeamDetails(entityId = "1001", nameFullLocal = "Ridge Rams")), "70", false)))
        }
        // A failing game-of-the-week request must not blank the schedule
        override suspend fun getGameOfWeekVideos(conference: String?): List<VideoData> = error("game of the week unavailable")
        // Returns two roster players, p1 and p2.
        override suspend fun getTeamPlayers(teamId: String, seasonId: String) = listOf(player, player.copy(player = Nbl1Resource(Nbl1PlayerData.PlayerData("p2", nameFullLocal = "Liam Jones"))))
        // Player details always return the base player, whatever id is asked for.
        override suspend fun getTeamRoasterDetails(seasonId: String, playerId: String) = listOf(player)
        override suspend fun getTeamRoasterSocials(playerId: String) = json<TeamRoasterSocialsData>("""{"hometown":"Harbour Town"}""")
        // Season stats are 185 points over 10 games, which is 18.5 per game.
        override suspend fun getTeamRoasterStats(seasonId: String, playerId: String) =
            listOf(NblOneTeamPlayerStatsData(playerId, statistics = StatisticsData(pointsPerGame = 18.5f, games = 10, points = 185f)))
        // Full stats are 600 points over 40 games, which is 15 per game.
        override suspend fun getTeamRoasterFullStats(playerId: String) =
            listOf(NblOneTeamPlayerStatsData(playerId, statistics = StatisticsData(pointsPerGame = 15f, games = 40, points = 600f)))
    }

    /**
     * Every home request returns an empty list.
     */
    private val home = object : Nbl1HomeApiDataSource {
        override suspend fun getHomeMatches(seasonId: String?) = emptyList<Nbl1MatchData>()
        override suspend fun getHero(conference: String?, tag: String?) = emptyList<MediaItemData>()
        override suspend fun getNews(page: Int, tag: String?, relatedPlayer: String?, conference: String?, playerName: String?) = emptyList<MediaItemData>()
        override suspend fun getLatestVideos(conference: String?) = emptyList<VideoData>()
        override suspend fun getGameOfWeekVideos(conference: String?) = emptyList<VideoData>()
    }

    /**
     * The same host shape as the other screen tests. The generated id gives child transactions a
     * container.
     */
    class Host : Fragment(), FlowRouterHolder {
        lateinit var router: FlowRouter
        override val flowRouter: FlowRouter get() = router
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    private inner class Router : FlowRouter, TeamsRouter, Nbl1TeamDetailsRouter, TeamPlayerDetailsRouter {
        /**
         * Reading navigator throws, so the screens must navigate only through the methods below.
         */
        override val navigator: FlowNavigator get() = error("not used")
        override fun openTeamDetailsFromTeams(teamId: String) { opened += "team $teamId" }
        override fun openProfileFromTeams(closeAfterLogin: Boolean) {}
        override fun openPlayerDetailsFromTeamDetails(playerId: String, playerName: String) { opened += "player $playerId $playerName" }
        override fun openNewsDetailsFromTeamDetails(id: String) {}
        override fun openMatchDetailsFromTeamDetails(matchDetailsArguments: MatchDetailsArguments) {}
        override fun openVideoFromTeamDetails(videoId: String) {}
        override fun openProfileFromTeamDetails(closeAfterLogin: Boolean) {}
        override fun openNewsDetailsFromPlayerDetails(id: String) {}
        override fun openLegendFromPlayerDetails() {}
    }

    @Before
    fun setUp() {
        // The property is set before Koin starts and before any request the test makes.
        System.setProperty(SERVER_PROPERTY, server.start())
        val koin = startKoin {
            androidContext(app)
            modules(uiModule, conferencesUIModule, nbl1MatchDataModule, matchUIModule, teamsOneDataModule, teamsOneUiModule, module {
                // Unconfined runs background work on whichever thread triggers it.
                single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.Unconfined }
                single<ConfigRepository> {
                    object : ConfigRepository {
                        override suspend fun loadRemoteConfig() = config
                        override fun observeRemoteConfig() = flowOf(config)
                        override fun getRemoteConfig() = config
                    }
                }
                single<ConferencesRepository> { ConferencesRepositoryImpl(app, get()) }
                single<ProfileRepository> {
                    object : ProfileRepository {
                        override val userId = ""
                        override fun observeUserId() = flowOf<String?>(null)
                        /**
                         * The user is logged out: an empty user id and a null id flow.
                         */
                        override fun isLoggedIn() = false
                        override fun observeIsLoggedIn() = flowOf(false)
                    }
                }
                single { FavoriteTeamsOneDatabaseSource(db.favoriteTeamsDao()) }
                // A factory creates a new mapper on each lookup, unlike single.
                factory { PaginationMapper() }
                factory { HomeDataMapper() }
                // All four interfaces resolve to the same api object, so its fixed answers apply
                // wherever any of them is injected.
                single<NblOneTeamsApiDataSource> { api }
                single<NblOneTeamInfoDataSource> { api }
                single<NblOneTeamScheduleDataSource> { api }
                single<NblOneTeamPlayersApiDataSource> { api }
                single<Nbl1HomeApiDataSource> { home }
                single<TeamDetailsAnalytics> {
                    object : TeamDetailsAnalytics {
                        override fun openInfo(teamId: String, teamName: String, screenView: String) {}
                        override fun openSchedule(teamId: String, teamName: String, screenView: String) {}
                        override fun openRoster(teamId: String, teamName: String, screenView: String) {}
                    }
                }
                single<PlayerDetailsAnalytics> {
                    object : PlayerDetailsAnalytics {
                        /**
                         * Opening player details appends "analytics" plus the player id to opened.
                         */
                        override fun openPlayerDetails(playerId: String, playerName: String, screenView: String) { opened += "analytics $playerId" }
                    }
                }
            })
        }.koin
        // Runs after Koin is up because the repository comes from it. The !! and first() fail if
        // the config has no conferences.
        koin.get<ConferencesRepository>().onConferenceChanged(config.conferences!!.first())
    }

    @After
    fun tearDown() {
        // Koin stops first, then the server, then the property is cleared and the database closed.
        stopKoin()
        server.stop()
        System.clearProperty(SERVER_PROPERTY)
        db.close()
    }

    /**
     * Attaches the host with commitNow, then adds the fragment into the host's container, and
     * idles once so the first loads can land.
     */
    private fun launch(fragment: Fragment): Host {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host().apply { router = Router() }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction().add(host.requireView().id, fragment).commitNow()
        idle()
        return host
    }

    /**
     * Five rounds of a 20 ms real sleep plus idleFor of 20 ms. idleFor advances the paused main
     * looper's clock and runs tasks due within it, so short delayed posts also run.
     */
    private fun idle() = repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) }

    /**
     * Walks the tree depth first. It stops at each RecyclerView, so lists nested inside rows are
     * not collected.
     */
    private fun View.recyclers(): List<RecyclerView> = when (this) {
        is RecyclerView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).recyclers() }
        else -> emptyList()
    }

    // The cells shown once the list holds one that [done] accepts (the adapter's diff runs off the main thread)
    private fun View.cells(done: (List<Cell<*>>) -> Boolean): List<Cell<*>> {
        // Uses the first RecyclerView backed by a ListAdapter and keeps its currentList entries
        // that are cells; the result is empty if there is none.
        fun current() = recyclers().firstOrNull { it.adapter is ListAdapter<*, *> }?.let { (it.adapter as ListAdapter<*, *>).currentList.filterIsInstance<Cell<*>>() }.orEmpty()
        // Makes at most 100 idle calls, about ten seconds. It returns the current cells even if
        // done never held.
        repeat(100) { if (!done(current())) idle() }
        return current()
    }

    // The team's pages from the running app are TeamsJourneyTest's; here the rule the schedule rests on
    @Test
    fun teamScheduleListsTheFixturesWhenGameOfTheWeekFails() {
        // Picks the team's id by name from the north men's list. first throws if the team is
        // missing, and the !! fails on a null id.
        val id = standInTeams("&filter[conference]=north&filter[division]=men").first { it.name == "Harbour Hawks" }.teamId!!
        val details = TeamOneDetailsFragment().apply { arguments = TeamOneDetailsFragment.getArguments(id) }
        launch(details)
        val pager = details.requireView().findViewById<ViewPager2>(com.jalrelix.teams_one.ui.R.id.viewPager)
        // Makes at most 50 idle calls while waiting for the pager to expose three pages.
        repeat(50) { if (pager.adapter?.itemCount != 3) idle() }
        // false switches to the second page without a smooth scroll, so the switch is immediate.
        pager.setCurrentItem(1, false)
        // FragmentStateAdapter tags each page fragment "f" plus its item id, so this waits for the
        // page with item id 1 to have a view.
        repeat(50) { if (details.childFragmentManager.findFragmentByTag("f1")?.view == null) idle() }
        // Waits until that page's list holds at least one MatchCell.
        val schedule = details.childFragmentManager.findFragmentByTag("f1")!!.requireView().cells { c -> c.any { it is MatchCell } }
        // Both fixtures are listed in order even though getGameOfWeekVideos throws.
        assertEquals(listOf("m0", "m1"), schedule.filterIsInstance<MatchCell>().map { it.data.match.id })
    }
}
