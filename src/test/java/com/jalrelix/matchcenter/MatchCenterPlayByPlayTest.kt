/*
 * Drives MatchCenterPlayByPlayViewModel with a MatchObserver, the real repository and mappers, and
 * a data source that logs each request and serves two fixed pages. A finished match pushed through
 * the observer starts the loads. The test checks the requests, the first page's plays and the
 * score chart. It then checks that scrolling fetches and appends page 2. collectState keeps the
 * state collected and idle runs pending work. Both come from MatchCenterTestKit, whose startKoin
 * runs before each test.
 */
package com.jalrelix.matchcenter

import android.app.Application
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.matchcenter.MatchCenterTestKit.collectState
import com.jalrelix.matchcenter.MatchCenterTestKit.idle
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.playbyplay.data.entity.PlayByPlayPageData
import com.jalrelix.matchcenter.playbyplay.nbl1.data.datasource.Nbl1MatchCenterPlayByPlayApiDataSource
import com.jalrelix.matchcenter.playbyplay.nbl1.data.entity.Nbl1PlayByPlayData
import com.jalrelix.matchcenter.playbyplay.nbl1.data.mapper.Nbl1PlayByPlayDataMapper
import com.jalrelix.matchcenter.playbyplay.nbl1.data.repository.Nbl1MatchCenterPlayByPlayRepositoryImpl
import com.jalrelix.matchcenter.playbyplay.ui.MatchCenterPlayByPlayAnalytics
import com.jalrelix.matchcenter.playbyplay.ui.MatchCenterPlayByPlayUIMapper
import com.jalrelix.matchcenter.playbyplay.ui.MatchCenterPlayByPlayViewModel
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The play-by-play tab through its view model and the NBL1 repository, with only the data source faked. */
@RunWith(RobolectricTestRunner::class)
class MatchCenterPlayByPlayTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val requests = mutableListOf<String>()

    /**
     * One successful home 2pt play in period 1 with id e<second>. Its event time differs only by
     * that second, and home and away are the running score.
     */
    private fun play(second: Int, home: Int, away: Int) = Nbl1PlayByPlayData(
        id = "e$second", eventTime = "2025-03-10T10:00:%02d.000".format(second), clock = "PT9M5S",
        scores = mapOf("home" to "$home", "away" to "$away"), periodId = "1", teamId = "home", actionType = "2pt", success = true,
    )

    /**
     * Page 1 returns plays e1 and e2 with 2 as second argument. Any other page returns e3 and e4
     * with null there, after which the list is expected to be last.
     */
    private val dataSource = object : Nbl1MatchCenterPlayByPlayApiDataSource {
        override fun getPlayByPlayInitialPage() = 1
        override fun getPlayByPlayItemsPerPage() = 20
        override suspend fun getMatchPlayByPlay(matchId: String, isLive: Boolean, page: Int, isAllPlays: Boolean): PlayByPlayPageData<Nbl1PlayByPlayData> {
            requests += "$matchId page $page all=$isAllPlays"
            val plays = if (page == 1) listOf(play(1, 2, 0), play(2, 2, 3)) else listOf(play(3, 4, 3), play(4, 4, 5))
            return PlayByPlayPageData(page, if (page == 1) 2 else null, plays)
        }
    }

    @Before
    fun setUp() {
        MatchCenterTestKit.startKoin(app)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun playsOfTheFixtureLoadPageByPageWithTheScoreChart() {
        val observer = MatchObserver()
        val viewModel = MatchCenterPlayByPlayViewModel(
            observer,
            Nbl1MatchCenterPlayByPlayRepositoryImpl(dataSource, Nbl1PlayByPlayDataMapper(Nbl1PeriodDataMapper())),
            MatchCenterPlayByPlayUIMapper(app, BaseSceneMapper(), PaginationMapper()),
            object : MatchCenterPlayByPlayAnalytics {
                override fun openMatchCenterPlayByPlay(screenView: String, gameId: String) = Unit
            },
        )
        val collecting = viewModel.collectState()
        observer.onMatchUpdated(MatchCenterTestKit.match(MatchEntity.Status.FINISHED))
        idle()

        var state = viewModel.stateFlow.value
        // Two loads of page 1 for f1, one for all plays and one with all=false.
        assertEquals(listOf("f1 page 1 all=true", "f1 page 1 all=false"), requests)
        assertEquals(listOf("e1", "e2"), state.allPlaysPage.data.map { it.id })
        assertEquals(2, state.allPlaysPage.content.size)
        // the chart plots the away-minus-home margin of each scoring play
        assertEquals(listOf(-2, 1), state.chart?.items?.map { it.value })

        // scrolling to the end of the all-plays list asks for the next page and appends it
        viewModel.onScrolled(1, true)
        idle()
        state = viewModel.stateFlow.value
        // Only the all-plays list asked for more.
        assertEquals("f1 page 2 all=true", requests.last())
        assertEquals(listOf("e1", "e2", "e3", "e4"), state.allPlaysPage.data.map { it.id })
        // Page 2 came back with null as its second argument, so the list is marked last.
        assertEquals(true, state.allPlaysPage.isLastPage)
        // Stops the collector before tearDown stops Koin.
        collecting.cancel()
    }
}
