/*
 * Checks the NBL1 match-centre host view model against the real repository, data mapper and UI
 * mapper. The remote config, profile, API data sources, analytics and conferences are fixed fakes.
 * A refresh loads the fixture and then its header videos, and the resulting state holds both the
 * details scene with its tabs and the header cells. The fakes record each API call as a string,
 * and the fixture's status is passed in when each view model is built.
 */
package com.jalrelix.matchcenter

import android.app.Application
import com.google.gson.Gson
import com.jalrelix.conferences.data.repository.ConferencesRepositoryImpl
import com.jalrelix.config.core.entity.ForceUpdateEntity
import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.config.core.entity.SeasonEntity
import com.jalrelix.config.core.entity.SeasonsInfoEntity
import com.jalrelix.config.core.entity.SportsBetEntity
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.match.nbl1.data.entity.Nbl1TeamData
import com.jalrelix.match.nbl1.data.mapper.Nbl1MatchDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.match.nbl1.data.mapper.Nbl1TeamDataMapper
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.matchcenter.MatchCenterTestKit.collectState
import com.jalrelix.matchcenter.MatchCenterTestKit.idle
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.nbl1.core.entity.Nbl1MatchDetailsTab
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterApiDataSource
import com.jalrelix.matchcenter.nbl1.data.datasource.Nbl1MatchCenterHeaderApiDataSource
import com.jalrelix.matchcenter.nbl1.data.repository.Nbl1MatchCenterRepositoryImpl
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterUIMapper
import com.jalrelix.matchcenter.nbl1.ui.Nbl1MatchCenterViewModel
import com.jalrelix.matchcenter.ui.MatchCenterAnalytics
import com.jalrelix.matchcenter.ui.cell.MatchCenterVideoButtonCell
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.data.entity.VideoData
import com.jalrelix.video.data.mapper.VideoDataMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The match-centre host: the fixture's header and its tabs, through the view model and the NBL1 repository. */
@RunWith(RobolectricTestRunner::class)
class Nbl1MatchCenterHostTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A remote config with nearly every field null, zero or empty; only a season id is set.
     */
    private val config = RemoteConfigEntity(
        ForceUpdateEntity(0, 0, null), listOf(), null, null, null, null,
        MatchCardButtonsEntity(null, null, null, null, null, mapOf()), mapOf(), listOf(), null, null,
        SeasonsInfoEntity(SeasonEntity("s", null), null, null, null, null), listOf(),
        SportsBetEntity(null, null, 0, null, null, null, null, listOf()),
        BroadcastUrlsEntity(null, null, null, null, null, null, null, null), null, null, null,
    )
    private val configRepository = object : ConfigRepository {
        override suspend fun loadRemoteConfig() = config
        override fun observeRemoteConfig() = flowOf(config)
        override fun getRemoteConfig() = config
    }
    /**
     * Always logged in, with no user id.
     */
    private val profileRepository = object : ProfileRepository {
        override val userId = ""
        override fun observeUserId() = flowOf<String?>(null)
        override fun isLoggedIn() = true
        override fun observeIsLoggedIn() = flowOf(true)
    }
    /**
     * Calls to the two API fakes, appended as "match <id>" and "videos <id>" in call order.
     */
    private val requests = mutableListOf<String>()

    /**
     * A fixture with id f1, reference ott-9, a fixed date and a home 80 to away 75 score; only the
     * status string changes between view models.
     */
    private fun fixture(status: String) = Nbl1MatchData(
        matchId = "f1", internationalReference = "ott-9", status = status, _date = "2025-03-10T09:00:00",
        teams = listOf(Nbl1TeamData(id = "home", score = "80", isHome = true), Nbl1TeamData(id = "away", score = "75", isHome = false)),
    )

    private fun viewModel(status: String): Nbl1MatchCenterViewModel {
        val repository = Nbl1MatchCenterRepositoryImpl(
            profileRepository, configRepository,
            object : Nbl1MatchCenterApiDataSource {
                // Returns a new fixture of the chosen status on every call and records the id
                // asked for.
                override suspend fun getMatch(id: String) = fixture(status).also { requests += "match $id" }
            },
            object : Nbl1MatchCenterHeaderApiDataSource {
                // The single header video returned below carries the same content-type id as
                // hightlights, and the test expects exactly one video button from it.
                override val hightlights = "71361"
                override val condensedGame = "71377"
                override val fullGame = "71385"
                // The expected log shows header videos are requested by the fixture's
                // internationalReference, ott-9, rather than by f1.
                override suspend fun getMatchHeaderVideos(matchId: String) = listOf(
                    Gson().fromJson("""{"id":"hl","contentType":{"id":"71361"}}""", VideoData::class.java),
                ).also { requests += "videos $matchId" }
            },
            Nbl1MatchDataMapper(Nbl1TeamDataMapper(), Nbl1PeriodDataMapper()),
            VideoDataMapper(),
        )
        return Nbl1MatchCenterViewModel(
            "f1", false, repository, Nbl1MatchCenterUIMapper(app, BaseSceneMapper(), MatchUIMapper(app)), MatchObserver(),
            object : MatchCenterAnalytics {
                override fun openLive(screenView: String, gameId: String, conference: String?) = Unit
            },
            ConferencesRepositoryImpl(app, configRepository),
        )
    }

    @Before
    fun setUp() {
        // the details reload on a 60 s ticker: on the main looper it stays within the paused clock
        MatchCenterTestKit.startKoin(app, Dispatchers.Main)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun finishedFixtureShowsItsCardWithReplayButtonsAndTheResultTabs() {
        val viewModel = viewModel("FINISHED")
        val collecting = viewModel.collectState()
        // onRefresh only starts the load; with Koin's background dispatcher set to Main, nothing
        // runs until idle drains the main looper.
        viewModel.onRefresh()
        idle()

        val state = viewModel.stateFlow.value
        // The details scene is the failure message, so a failed load shows its error; the order
        // shows the match is fetched before its header videos.
        assertEquals(state.detailsScene.toString(), listOf("match f1", "videos ott-9"), requests)
        // For a finished match the test expects these five tabs, in this order.
        assertEquals(
            listOf(
                Nbl1MatchDetailsTab.SUMMARY, Nbl1MatchDetailsTab.RECAP, Nbl1MatchDetailsTab.BOX_SCORE, Nbl1MatchDetailsTab.VIDEOS,
                Nbl1MatchDetailsTab.PLAY_BY_PLAY,
            ),
            state.detailsScene.getDataOrNull()?.tabs,
        )
        // The match card is the last header cell, and exactly one video button is built from the
        // single highlight video.
        assertTrue(state.headerCells.last() is MatchCell)
        assertEquals(1, state.headerCells.filterIsInstance<MatchCenterVideoButtonCell>().size)
        // Stops the collection started on its own main scope, which is not tied to the test.
        collecting.cancel()
    }
}
