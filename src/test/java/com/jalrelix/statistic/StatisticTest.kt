package com.jalrelix.statistic

import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticTeamsOneData
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
import com.jalrelix.statistic.data.entity.SeasonStatisticData
import com.jalrelix.statistic.fullstats.data.datasource.FullstatsApiDataSource
import com.jalrelix.statistic.fullstats.data.mapper.FullStatsDataMapper
import com.jalrelix.statistic.fullstats.data.repository.FullstatsRepositoryImpl
import com.jalrelix.statistic.fullstats.ui.FullstatsViewModel
import com.jalrelix.statistic.fullstats.ui.cell.FullStatisticPlayerCell
import com.jalrelix.statistic.fullstats.ui.entity.TeamUI
import com.jalrelix.statistic.fullstats.ui.mapper.FullstatsUIMapper
import com.jalrelix.statistic.players.data.datasource.StatisticPlayersApiDataSource
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData
import com.jalrelix.statistic.players.data.mapper.StatisticPlayersDataMapper
import com.jalrelix.statistic.players.data.repository.StatisticPlayersRepositoryImpl
import com.jalrelix.statistic.players.ui.StatisticPlayersViewModel
import com.jalrelix.statistic.players.ui.cells.StatisticPlayersCell
import com.jalrelix.statistic.players.ui.mapper.StatisticPlayersUIMapper
import com.jalrelix.statistic.teams.data.datasource.StatisticTeamsApiDataSource
import com.jalrelix.statistic.teams.data.mapper.StatisticTeamsDataMapper
import com.jalrelix.statistic.teams.data.repository.StatisticTeamsRepositoryImpl
import com.jalrelix.statistic.teams.ui.StatisticTeamsViewModel
import com.jalrelix.statistic.teams.ui.cells.StatisticTeamCell
import com.jalrelix.statistic.teams.ui.cells.StatisticTeamInfoCell
import com.jalrelix.statistic.teams.ui.mapper.StatisticTeamsUIMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatisticTest : StatisticTestBase() {
    @Test
    fun leadersOfTheChosenSeason() {
        val asked = mutableListOf<String>()
        val api = object : StatisticPlayersApiDataSource {
            override suspend fun getStatsPlayers(seasonId: String): Any {
                asked += seasonId
                fun leader(id: String, name: String, stat: String, value: Float) =
                    """{"personId":"$id","entityId":"a","statistics":{"$stat":$value},"playerDetails":{"nameFullLocal":"$name"}}"""
                return gson.fromJson("""{"pointsPerGame":[${leader("p1", "John Smith", "pointsPerGame", 21.46f)},
                    ${leader("p2", "Ann Lee", "pointsPerGame", 18f)}],
                    "reboundsPerGame":[${leader("p3", "Bo Diaz", "reboundsPerGame", 9.04f)}]}""", StatisticPlayerOneData::class.java)
            }
            override suspend fun getTeamsForPlayersStats(seasonId: String, conference: String, division: String) = emptyList<Any>()
        }
        val observer = StatisticSeasonObserver()
        val viewModel = StatisticPlayersViewModel(observer,
            StatisticPlayersRepositoryImpl(api, StatisticPlayersDataMapper(), configRepository, null),
            StatisticPlayersUIMapper(app, BaseSceneMapper()), configRepository, null, noop())
        observer.onSeasonUpdated(season2025)
        viewModel.onRefresh()

        val cells = awaitState(viewModel.stateFlow) { it.cells.firstOrNull() is StatisticPlayersCell }
            .cells.map { (it as StatisticPlayersCell).data }
        assertEquals(listOf("s0"), asked)
        assertEquals(listOf("Points", "Rebounds"), cells.map { it.title })
        assertEquals(listOf("1" to "J. Smith" to "21.5", "2" to "A. Lee" to "18.0"),
            cells[0].players.map { it.data.index to it.data.name to it.data.value })
        // the top player's photo is only for the current season
        assertEquals(false, cells[0].isPlayerVisible)
    }

    @Test
    fun teamStatsTableSwitchesBetweenAveragesAndTotals() {
        val api = object : StatisticTeamsApiDataSource {
            override suspend fun getStatsTeams(seasonId: String): List<Any> =
                gson.fromJson("[${teamStats("a", 4, 330)}, ${teamStats("b", 4, 301)}]", Array<StatisticTeamsOneData>::class.java).toList()
            override suspend fun getStatsTeamsOrder(seasonId: String) = throw UnsupportedOperationException()
        }
        val observer = StatisticSeasonObserver()
        val viewModel = StatisticTeamsViewModel(observer, StatisticTeamsRepositoryImpl(api, StatisticTeamsDataMapper(), configRepository),
            StatisticTeamsUIMapper(app, BaseSceneMapper()), noop(), null)
        observer.onSeasonUpdated(season2025)
        viewModel.onRefresh()

        val state = awaitState(viewModel.stateFlow) { it.teamsCells.isNotEmpty() }
        assertEquals(listOf("1" to "Team a", "2" to "Team b"), state.teamsCells.map { (it as StatisticTeamInfoCell).data.let { t -> t.rank to t.teamName } })
        assertEquals(listOf("82.5", "75.3"), state.cells.map { (it as StatisticTeamCell).data.points })

        viewModel.setIsAverage(false)
        assertEquals(listOf("330", "301"), viewModel.stateFlow.value.cells.map { (it as StatisticTeamCell).data.points })
    }

    @Test
    fun fullStatsFollowTheTeamFilter() {
        val asked = mutableListOf<String>()
        val api = object : FullstatsApiDataSource {
            override suspend fun getFiltersSeasons(conferenceCompetitionId: String?) = emptyList<SeasonStatisticData>()
            override suspend fun getFullstats(seasonId: String, teamId: String?, type: String): Any {
                asked += "$seasonId/$teamId/$type"
                val rows = listOf(Triple("p1", "a", 20), Triple("p2", "b", 15)).filter { teamId == null || it.second == teamId }
                    .joinToString { (p, t, v) -> """{"personId":"$p","entityId":"$t","statistics":{"$type":$v},"playerDetails":{"nameFullLocal":"Player $p","personId":"$p"}}""" }
                return gson.fromJson("""{"$type":[$rows]}""", StatisticPlayerOneData::class.java)
            }
        }
        val viewModel = FullstatsViewModel(FullstatsRepositoryImpl(api, noop(), FullStatsDataMapper(), configRepository, null),
            FullstatsUIMapper(app, BaseSceneMapper()), configRepository, null, noop())
        viewModel.seasonId = "s1"
        viewModel.type = "POINTS"
        viewModel.loadStats()
        val all = awaitState(viewModel.stateFlow) { it.cells.size == 2 }.cells.map { (it as FullStatisticPlayerCell).data }
        assertEquals(listOf("1" to "Player p1" to "20.0", "2" to "Player p2" to "15.0"), all.map { it.rank to it.name to it.value })

        viewModel.selectTeam(TeamUI("Team b", "b", null, false))
        val filtered = awaitState(viewModel.stateFlow) { it.cells.size == 1 }.cells.map { (it as FullStatisticPlayerCell).data }
        assertEquals(listOf("p2"), filtered.map { it.id })
        assertEquals(listOf("s1/null/pointsPerGame", "s1/b/pointsPerGame"), asked)
        assertEquals(true, viewModel.closeDialog.value)
    }
}
