/*
 * Checks how the NBL1 play-by-play repository handles a page: which plays are kept and how the end
 * of a quarter is expanded into extra entries. It also checks how clock, scores and team logo are
 * filled from the raw play and the match. The fake data source logs the live flag of each request.
 * It serves a rich first page and a second page holding a single play.
 */
package com.jalrelix.matchcenter.playbyplay.nbl1.data

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl1.data.mapper.Nbl1PeriodDataMapper
import com.jalrelix.matchcenter.playbyplay.data.entity.PlayByPlayPageData
import com.jalrelix.matchcenter.playbyplay.nbl1.data.datasource.Nbl1MatchCenterPlayByPlayApiDataSource
import com.jalrelix.matchcenter.playbyplay.nbl1.data.entity.Nbl1PlayByPlayData
import com.jalrelix.matchcenter.playbyplay.nbl1.data.mapper.Nbl1PlayByPlayDataMapper
import com.jalrelix.matchcenter.playbyplay.nbl1.data.repository.Nbl1MatchCenterPlayByPlayRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class Nbl1MatchCenterPlayByPlayRepositoryImplTest {

    /**
     * A LIVE match, so requests are expected with isLive true; its two team logos show which team
     * each kept play is linked to.
     */
    private val match = MatchEntity(
        "f1", null, "s1", "NBL1", MatchEntity.Round.Number("1"), null, MatchEntity.Season.SEASON,
        MatchEntity.Type.REGULAR, MatchEntity.Status.LIVE, null, null, 0L, null, false, "0",
        TeamEntity("home", "H", "home.png"), "0", TeamEntity("away", "A", "away.png"), null,
        MatchEntity.WatchType.Live(null), null, false,
    )

    /**
     * Every play has clock PT9M5S and scores home 2, away 1; only period, team, subtype and
     * outcome vary.
     */
    private fun play(id: String, type: String, success: Boolean, period: String = "1", subType: String? = null, team: String = "home") =
        Nbl1PlayByPlayData(
            id = id, clock = "PT9M5S", scores = mapOf("home" to "2", "away" to "1"), periodId = period,
            teamId = team, actionType = type, success = success, subType = subType,
        )

    @Test
    fun scoringPlaysKeepMadeShotsAndExpandTheEndOfAQuarter() = runBlocking {
        val requests = mutableListOf<Boolean>()
        val dataSource = object : Nbl1MatchCenterPlayByPlayApiDataSource {
            override fun getPlayByPlayInitialPage() = 1
            override fun getPlayByPlayItemsPerPage() = 50
            override suspend fun getMatchPlayByPlay(matchId: String, isLive: Boolean, page: Int, isAllPlays: Boolean): PlayByPlayPageData<Nbl1PlayByPlayData> {
                requests += isLive
                // The next page is always page + 1, so the repository's nextPage of 2 is passed
                // through from here.
                return PlayByPlayPageData(
                    page, page + 1,
                    if (page == 2) listOf(play("e8", "2pt", true, "2")) else listOf(
                        play("e1", "2pt", true), play("e2", "3pt", false, team = "away"), play("e3", "freethrow", true, team = "away"),
                        play("e4", "period", false, subType = "end"), play("e5", "2pt", true, "2"), play("e6", "3pt", true, "2"),
                        play("e7", "rebound", true, "2"),
                    ),
                )
            }
        }
        val repository = Nbl1MatchCenterPlayByPlayRepositoryImpl(dataSource, Nbl1PlayByPlayDataMapper(Nbl1PeriodDataMapper()))

        val page = repository.getMatchPlayByPlay(match, 1, false)

        assertEquals(listOf(true), requests)
        assertEquals(2, page.nextPage)
        // The missed shot e2 and the rebound e7 are dropped, and the period end e4 becomes four
        // generated entries placed before the second quarter's plays.
        assertEquals(
            listOf("e1", "e3", "Q1-end", "Q1-confirmed", "Q2-Q", "Q2-pending", "e5", "e6"),
            page.data.map { it.id },
        )
        with(page.data.first()) {
            // PT9M5S renders as 09:05, the score map gives 2 and 1 by team id, and a home play
            // takes the home team's logo.
            assertEquals(listOf<Any?>("09:05", 2, 1, "home.png"), listOf(clock, score1, score2, teamLogo))
        }
        // e3 is an away play, so it takes the away logo.
        assertEquals("away.png", page.data[1].teamLogo)
        // a page holding a single play keeps it
        assertEquals(listOf("e8"), repository.getMatchPlayByPlay(match, 2, false).data.map { it.id })
    }
}
