/*
 * Checks that the NBL1 box-score repository chooses the live or regular endpoint from the match
 * status. It also checks that the returned player stats are split into home and away teams, each
 * with starters and bench. The fake data source logs each call and always returns the same four
 * players. One list therefore shows the split by team and by starter flag, and that a player of an
 * unknown team is dropped.
 */
package com.jalrelix.matchcenter.boxscore.nbl1.data

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.matchcenter.boxscore.nbl1.data.datasource.Nbl1MatchCenterBoxScoreApiDataSource
import com.jalrelix.matchcenter.boxscore.nbl1.data.entity.Nbl1PlayerMatchStatsData
import com.jalrelix.matchcenter.boxscore.nbl1.data.mapper.Nbl1PlayerMatchStatsDataMapper
import com.jalrelix.matchcenter.boxscore.nbl1.data.repository.Nbl1MatchCenterBoxScoreRepositoryImpl
import com.jalrelix.nbl1.data.entity.Nbl1Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class Nbl1MatchCenterBoxScoreRepositoryImplTest {

    private fun team(id: String) = TeamEntity(id, id, null)

    private fun match(status: MatchEntity.Status) = MatchEntity(
        "f1", null, "s1", "NBL1", MatchEntity.Round.Number("1"), null, MatchEntity.Season.SEASON,
        MatchEntity.Type.REGULAR, status, null, null, 0L, null, false, "80", team("home"), "70", team("away"),
        null, MatchEntity.WatchType.Live(null), null, false,
    )

    /**
     * Each player has 23 min 15 s played, 12 points and 45.5 percent field goals, all given as
     * strings the mapper must convert.
     */
    private fun player(id: String, teamId: String, starter: Boolean) = Nbl1PlayerMatchStatsData(
        isStarter = starter,
        personId = id,
        teamId = teamId,
        personResource = Nbl1Resource(Nbl1PlayerMatchStatsData.PersonDetails("Name $id")),
        statistics = Nbl1PlayerMatchStatsData.Statistics(minutes = "PT23M15S", points = "12", fieldGoalsPercentage = "45.5"),
    )

    @Test
    fun playersAreSplitByTeamAndRoleWithLiveEndpointForLiveGames() = runBlocking {
        val calls = mutableListOf<Pair<String, Boolean>>()
        val dataSource = object : Nbl1MatchCenterBoxScoreApiDataSource {
            override suspend fun getPlayersMatchStats(matchId: String, isLive: Boolean): List<Nbl1PlayerMatchStatsData> {
                calls += matchId to isLive
                return listOf(
                    player("p1", "HOME", true), player("p2", "home", false),
                    player("p3", "away", true), player("p4", "other", true),
                )
            }
        }
        val repository = Nbl1MatchCenterBoxScoreRepositoryImpl(dataSource, Nbl1PlayerMatchStatsDataMapper())

        val stats = repository.getTeamsPlayersMatchStats(match(MatchEntity.Status.LIVE))
        repository.getTeamsPlayersMatchStats(match(MatchEntity.Status.FINISHED))

        // The LIVE match asks for live stats and the FINISHED one does not, both for the same
        // match id.
        assertEquals(listOf("f1" to true, "f1" to false), calls)
        // p1 lands with the home starters despite the case difference, p4 appears nowhere, and
        // away has no bench player.
        assertEquals(listOf("p1"), stats.first!!.starters.map { it.personId })
        assertEquals(listOf("p2"), stats.first!!.bench.map { it.personId })
        assertEquals(listOf("p3"), stats.second!!.starters.map { it.personId })
        assertEquals(emptyList<String>(), stats.second!!.bench.map { it.personId })
        with(stats.first!!.starters.single()) {
            // PT23M15S converts to 23 × 60 + 15 = 1395 seconds.
            assertEquals(23 * 60L + 15, seconds)
            assertEquals(45.5f, fieldGoalsPercentage)
            assertEquals("Name p1", familyName)
        }
    }
}
