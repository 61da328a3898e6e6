/*
 * Drives Nbl1MatchCenterSummaryViewModel with the real repository, data mappers and UI mapper over
 * a data source with fixed shots, scores, team stats and shot stats. A LIVE match from
 * MatchObserver starts one load. The test checks the isLive flag passed down and the per-period
 * scores with their total. It also checks the shot chart before and after the first quarter is
 * deselected. liveFlags records isLive for each shots request, and the analytics object records
 * game ids.
 */
package com.jalrelix.matchcenter

import android.app.Application
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.matchcenter.MatchCenterTestKit.collectState
import com.jalrelix.matchcenter.MatchCenterTestKit.idle
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.summary.nbl1.data.datasource.Nbl1MatchCenterSummaryApiDataSource
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchLeaderData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchScoreData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchShotData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchShotsStatsData
import com.jalrelix.matchcenter.summary.nbl1.data.entity.Nbl1MatchStatsData
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchLeaderDataMapper
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchScoresDataMapper
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchShotsDataMapper
import com.jalrelix.matchcenter.summary.nbl1.data.mapper.Nbl1MatchStatsDataMapper
import com.jalrelix.matchcenter.summary.nbl1.data.repository.Nbl1MatchCenterSummaryRepositoryImpl
import com.jalrelix.matchcenter.summary.nbl1.ui.Nbl1MatchCenterSummaryUIMapper
import com.jalrelix.matchcenter.summary.nbl1.ui.Nbl1MatchCenterSummaryViewModel
import com.jalrelix.matchcenter.summary.ui.MatchCenterSummaryAnalytics
import com.jalrelix.matchcenter.summary.ui.cell.MatchScoresCell
import com.jalrelix.matchcenter.summary.ui.cell.MatchScoresPeriodCell
import com.jalrelix.matchcenter.summary.ui.cell.ShotChartCell
import com.jalrelix.matchcenter.summary.ui.entity.ShotChartPeriodUI
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The summary tab through its view model and the NBL1 repository, with only the data source faked. */
@RunWith(RobolectricTestRunner::class)
class MatchCenterSummaryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * One entry per getMatchTeamsShots call, so its size counts the shot loads.
     */
    private val liveFlags = mutableListOf<Boolean>()

    private val dataSource = object : Nbl1MatchCenterSummaryApiDataSource {
        // Two home shots and one away shot. At first one shot per court is expected, so one home
        // shot falls outside the default periods.
        override suspend fun getMatchTeamsShots(matchId: String, isLive: Boolean) = listOf(
            Nbl1MatchShotData("home", "1", "2pt", true, "20", "40"),
            Nbl1MatchShotData("home", "11", "3pt", false, "10", "10"),
            Nbl1MatchShotData("away", "2", "3pt", true, "80", "50"),
        ).also { liveFlags += isLive }
        override suspend fun getMatchLeaders(matchId: String, isLive: Boolean) = emptyList<Nbl1MatchLeaderData>()
        // Home has two entries, 20 and 18, and away one, 15, which is what the expected rows and
        // totals are built from.
        override suspend fun getMatchScores(matchId: String, isLive: Boolean) = listOf(
            Nbl1MatchScoreData("home", "1", Nbl1MatchScoreData.Statistics("20")),
            Nbl1MatchScoreData("home", "2", Nbl1MatchScoreData.Statistics("18")),
            Nbl1MatchScoreData("away", "1", Nbl1MatchScoreData.Statistics("15")),
        )
        // Only assists are given; team stats are not asserted here.
        override suspend fun getMatchTeamStats(matchId: String, isLive: Boolean) = listOf(
            Nbl1MatchStatsData("home", Nbl1MatchStatsData.Statistics(assists = "12")),
            Nbl1MatchStatsData("away", Nbl1MatchStatsData.Statistics(assists = "9")),
        )
        // Home shot stats for two periods: 3 of 5 two-pointers in one and 1 of 4 in the other.
        override suspend fun getMatchTeamsShotsStats(matchId: String, isLive: Boolean) = listOf(
            Nbl1MatchShotsStatsData("home", "1", Nbl1MatchShotsStatsData.Statistics(twoPointersMade = "3", twoPointersAttempted = "5")),
            Nbl1MatchShotsStatsData("home", "2", Nbl1MatchShotsStatsData.Statistics(twoPointersMade = "1", twoPointersAttempted = "4")),
        )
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
    fun summaryShowsTheFixturesScoresStatsAndShotChartForTheSelectedPeriods() {
        val periodMapper = Nbl1PeriodDataMapper()
        // One period mapper is shared by the scores and shots mappers.
        val repository = Nbl1MatchCenterSummaryRepositoryImpl(
            dataSource, Nbl1MatchScoresDataMapper(periodMapper), Nbl1MatchLeaderDataMapper(),
            Nbl1MatchStatsDataMapper(), Nbl1MatchShotsDataMapper(periodMapper),
        )
        val observer = MatchObserver()
        val analytics = mutableListOf<String>()
        val viewModel = Nbl1MatchCenterSummaryViewModel(
            observer, repository, Nbl1MatchCenterSummaryUIMapper(app, BaseSceneMapper()),
            object : MatchCenterSummaryAnalytics {
                override fun openMatchCenterSummary(screenView: String, gameId: String) { analytics += gameId }
            },
        )
        // Keeps stateFlow collected until cancelled at the end.
        val collecting = viewModel.collectState()
        observer.onMatchUpdated(MatchCenterTestKit.match(MatchEntity.Status.LIVE))
        idle()

        val cells = viewModel.stateFlow.value.cells
        // One shots load, made with isLive true because the match is LIVE.
        assertEquals(listOf(true), liveFlags)
        val scores = cells.filterIsInstance<MatchScoresCell>().single().data.cells.map { it as MatchScoresPeriodCell }
        // Five home rows whose last is the total: 20 + 18 = 38. The two rows without data have
        // null points.
        assertEquals(listOf("20", "18", null, null, "38"), scores.map { it.data.homeTeam?.points })
        // Away has a single entry, so its total is 15.
        assertEquals("15", scores.last().data.awayTeam?.points)

        // overtime is left out until selected; deselecting the first quarter drops its shots and stats
        var chart = cells.filterIsInstance<ShotChartCell>().single().data
        assertEquals(listOf(1, 1), chart.courts.map { it.data.shots.size })
        // Both home periods summed: (3 + 1)/(5 + 4) = 4/9.
        assertEquals("4/9", chart.firstShotsStats?.twoPointers)
        // The listener goes back through the view model, so the chart is read again from the new
        // state after idling.
        chart.onPeriodSelected(ShotChartPeriodUI.Type.QUARTER_1)
        idle()
        chart = viewModel.stateFlow.value.cells.filterIsInstance<ShotChartCell>().single().data
        // The home court loses its one counted shot; the away court keeps its shot.
        assertEquals(listOf(0, 1), chart.courts.map { it.data.shots.size })
        // Only the second home stats row is left: 1/4.
        assertEquals("1/4", chart.firstShotsStats?.twoPointers)
        // Stops the collector before tearDown stops Koin.
        collecting.cancel()
    }
}
