/*
 * Tests the player-leaders and team-stats view models of the statistics screen. Each is built by
 * hand over its repository and UI mapper, with data sources that answer from JSON parsed by Gson.
 * Both tests push season2025 into a shared StatisticSeasonObserver before onRefresh, so requests
 * carry its id s0, and then poll stateFlow with awaitState. Dependencies that only receive events
 * are filled by noop() proxies.
 */
package com.jalrelix.statistic

import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl1.api.data.datasource.cdn.entity.StatisticTeamsOneData
import com.jalrelix.statistic.base.ui.utils.StatisticSeasonObserver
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
        // Each season id requested is appended here, so an extra or wrong request changes the
        // list.
        val asked = mutableListOf<String>()
        val api = object : StatisticPlayersApiDataSource {
            override suspend fun getStatsPlayers(seasonId: String): Any {
                asked += seasonId
                // Builds one leader object. The stat key appears both as the list name and inside
                // statistics, and the Float value is written through its toString.
                fun leader(id: String, name: String, stat: String, value: Float) =
                    """{"personId":"$id","entityId":"a","statistics":{"$stat":$value},"playerDetails":{"nameFullLocal":"$name"}}"""
                return gson.fromJson("""{"pointsPerGame":[${leader("p1", "John Smith", "pointsPerGame", 21.46f)},
                    ${leader("p2", "Ann Lee", "pointsPerGame", 18f)}],
                    "reboundsPerGame":[${leader("p3", "Bo Diaz", "reboundsPerGame", 9.04f)}]}""", StatisticPlayerOneData::class.java)
            }
            // Returns no teams, so the leaders come only from getStatsPlayers.
            override suspend fun getTeamsForPlayersStats(seasonId: String, conference: String, division: String) = emptyList<Any>()
        }
        val observer = StatisticSeasonObserver()
        val viewModel = StatisticPlayersViewModel(observer,
            StatisticPlayersRepositoryImpl(api, StatisticPlayersDataMapper(), configRepository, null),
            StatisticPlayersUIMapper(app, BaseSceneMapper()), configRepository, null, noop())
        // Must come before onRefresh, so the refresh requests s0.
        observer.onSeasonUpdated(season2025)
        viewModel.onRefresh()

        // Polls until the first cell is a StatisticPlayersCell, then keeps only the cell data.
        val cells = awaitState(viewModel.stateFlow) { it.cells.firstOrNull() is StatisticPlayersCell }
            .cells.map { (it as StatisticPlayersCell).data }
        assertEquals(listOf("s0"), asked)
        // One cell per stat list, in JSON order, each titled from its key.
        assertEquals(listOf("Points", "Rebounds"), cells.map { it.title })
        // The index is 1-based and written as a string, the name is shortened to its first initial
        // and surname, and the value has one decimal: 21.46 becomes "21.5" and 18 becomes "18.0".
        assertEquals(listOf("1" to "J. Smith" to "21.5", "2" to "A. Lee" to "18.0"),
            cells[0].players.map { it.data.index to it.data.name to it.data.value })
        // the top player's photo is only for the current season
        assertEquals(false, cells[0].isPlayerVisible)
    }

    @Test
    fun teamStatsTableSwitchesBetweenAveragesAndTotals() {
        val api = object : StatisticTeamsApiDataSource {
            // teamStats gives a 330 points over 4 games, which is 82.5 per game. It gives b 301
            // over 4, which is 75.25.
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
        // Ranks are 1-based in the order the teams arrive.
        assertEquals(listOf("1" to "Team a", "2" to "Team b"), state.teamsCells.map { (it as StatisticTeamInfoCell).data.let { t -> t.rank to t.teamName } })
        // Averages are shown at first, with one decimal, so 75.25 appears as "75.3".
        assertEquals(listOf("82.5", "75.3"), state.cells.map { (it as StatisticTeamCell).data.points })

        // stateFlow.value is read right after, without polling, so the switch must update the
        // state before setIsAverage returns. Totals are the raw points.
        viewModel.setIsAverage(false)
        assertEquals(listOf("330", "301"), viewModel.stateFlow.value.cells.map { (it as StatisticTeamCell).data.points })
    }
}
