package com.jalrelix.statistic

import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.matchcenter.summary.ui.cell.StatsComparisonCell
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticTeamsOneData
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.TeamOneData
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.compariosn.ui.ComparisonViewModel
import com.jalrelix.statistic.compariosn.ui.R
import com.jalrelix.statistic.compariosn.ui.cell.TeamCell
import com.jalrelix.statistic.compariosn.ui.mapper.StatisticComparisonUIMapper
import com.jalrelix.statistic.comparison.data.datasource.StatisticComparisonApiDataSource
import com.jalrelix.statistic.comparison.data.mapper.StatisticComparisonDataMapper
import com.jalrelix.statistic.comparison.data.repository.ComparisonRepositoryImpl
import com.jalrelix.statistic.data.datasource.StatisticApiDataSource
import com.jalrelix.statistic.data.entity.SeasonStatisticData
import com.jalrelix.statistic.data.mapper.StatisticDataMapper
import com.jalrelix.statistic.data.repository.StatisticRepositoryImpl
import com.jalrelix.statistic.ui.StatisticViewModel
import com.jalrelix.statistic.ui.cell.StatisticSeasonCell
import com.jalrelix.statistic.ui.mapper.StatisticUIMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatisticHubTest : StatisticTestBase() {
    @Test
    fun hubPicksTheCurrentSeasonThenTheChosenOne() {
        val api = object : StatisticApiDataSource {
            override suspend fun getSeasons(conferenceCompetitionId: String) = listOf(
                SeasonStatisticData(competitionId = "s0", season = "2025", year = 2025),
                SeasonStatisticData(competitionId = "s1", season = "2026", year = 2026),
            )
        }
        val observer = StatisticSeasonObserver()
        val viewModel = StatisticViewModel(observer, StatisticUIMapper(app, BaseSceneMapper()),
            StatisticRepositoryImpl(api, StatisticDataMapper(), configRepository), null)
        viewModel.onRefresh()
        val loaded = awaitState(viewModel.stateFlow) { it.season != null }
        assertEquals(listOf("2026", "2025"), loaded.seasonsCells.map { (it as StatisticSeasonCell).data.seasonName })
        assertEquals("s1", loaded.season?.competition)

        val older = loaded.seasonsCells[1] as StatisticSeasonCell
        older.onClickListener!!(ClickItem(older.data))
        assertEquals("s0", awaitState(viewModel.stateFlow) { it.season?.competition == "s0" }.season?.competition)
        assertEquals(true, viewModel.dismissDialogData.value)
    }

    @Test
    fun comparisonOfTwoTeams() {
        val asked = mutableListOf<String>()
        val api = object : StatisticComparisonApiDataSource {
            override suspend fun getTeams(seasonId: String, conference: String, division: String): List<Any> = gson.fromJson(
                """[{"team_id":"a","name":"Team a"},{"team_id":"b","name":"Team b"},{"team_id":"c","name":"Team c"}]""",
                Array<TeamOneData>::class.java).toList()
            override suspend fun getComparison(seasonId: String, team1Id: String, team2Id: String): Any {
                asked += "$team1Id-$team2Id"
                return gson.fromJson("[${teamStats(team1Id, 4, 330)}, ${teamStats(team2Id, 4, 301)}]", Array<StatisticTeamsOneData>::class.java).toList()
            }
        }
        val observer = StatisticSeasonObserver()
        val viewModel = ComparisonViewModel(observer, ComparisonRepositoryImpl(api, StatisticComparisonDataMapper(configRepository)),
            StatisticComparisonUIMapper(app, BaseSceneMapper()), noop(), null)
        observer.onSeasonUpdated(season2025)
        viewModel.onRefresh()

        fun pointsRow() = awaitState(viewModel.stateFlow) { it.cells.firstOrNull() is StatsComparisonCell }.cells
            .map { (it as StatsComparisonCell).data }.first { it.statId == R.string.stat_comparison_points }
        assertEquals("a" to "b", viewModel.firstTeamSelected.value?.id to viewModel.secondTeamSelected.value?.id)
        assertEquals(true to false, pointsRow().let { it.isLeftStatHighest to it.isRightStatHighest })

        val teamC = viewModel.getTeamsCells(false).map { it as TeamCell }.first { it.data.id == "c" }
        teamC.onClickListener(ClickItem(teamC.data))
        pointsRow()
        assertEquals(listOf("a-b", "a-c"), asked)
    }
}
