/*
 * Starts one LeagueServer for the whole class, passes its address through the server system
 * property and builds Nbl1ApiDataSource from Koin with nbl1ApiDataModule plus a Gson, an
 * OkHttpClient.Builder and a converter factory. Each test calls the data source and checks that
 * the answers agree with each other: scores against live scores, standings against results, box
 * scores against play-by-play. After the class, Koin and the server are stopped and the property
 * is cleared.
 */
package com.jalrelix.nbl1.api.data

import com.google.gson.Gson
import com.jalrelix.nbl.data.utils.SERVER_PROPERTY
import com.jalrelix.nbl1.api.data.datasource.Nbl1ApiDataSource
import com.jalrelix.nbl1.api.data.di.nbl1ApiDataModule
import com.jalrelix.standings.data.entity.StandingsOneData
import com.jalrelix.statistic.players.data.entity.StatisticPlayerOneData
import com.jalrelix.stubserver.LeagueServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

/** The api data sources, built by nbl1ApiDataModule, against the stand-in league server. */
class Nbl1ApiDataSourceServerTest {
    companion object {
        private val server = LeagueServer()
        private lateinit var api: Nbl1ApiDataSource
        private const val SEASON = "40" // north men, as in the remote config

        @BeforeClass @JvmStatic fun start() {
            // The address is set before Koin starts, so it is present when the data source is
            // resolved.
            System.setProperty(SERVER_PROPERTY, server.start())
            val deps = module {
                single { Gson() }
                // A factory, so each get returns a fresh builder.
                factory { OkHttpClient.Builder() }
                single { GsonConverterFactory.create() }
            }
            api = startKoin { modules(deps, nbl1ApiDataModule) }.koin.get()
        }

        @AfterClass @JvmStatic fun stop() {
            stopKoin()
            server.stop()
            System.clearProperty(SERVER_PROPERTY)
        }
    }

    @Test
    fun fixturesCarryResultsAndTheLiveGame() = runBlocking {
        val matches = api.getSeasonMatches(SEASON)
        assertEquals(56, matches.size)
        assertTrue(matches.filter { it.isFinished }.all { m -> m.teams!!.all { it.score!!.isNotEmpty() } })
        val live = matches.single { it.isLive && !it.isPreGame }
        // The live game's team scores must equal its live-score map, keyed by team id.
        assertEquals(live.teams!!.associate { it.id to it.score }, live.liveScores!!.mapValues { it.value?.score })
        assertEquals(live.homeTeam!!.id, live.homeTeam!!.teamResource!!.details!!.entityId)
        // The home list may not hold finished games that started more than two days ago (2 ×
        // 86,400,000 ms = 48 hours).
        assertTrue(api.getHomeMatches(SEASON).none { it.isFinished && it.date!! < System.currentTimeMillis() - 2 * 86_400_000L })
    }

    @Test
    fun standingsAreOrderedAndAddUpToTheResults() = runBlocking {
        val table = api.getStandings(SEASON, false).map { it as StandingsOneData }
        val finished = api.getSeasonMatches(SEASON).count { it.isFinished }
        // Eight positions in order, with wins never increasing down the table.
        assertEquals((1..8).toList(), table.map { it.position })
        assertEquals(table.map { it.stats!!.won!! }.sortedDescending(), table.map { it.stats!!.won })
        // Each finished game gives one win and one loss, so for 20 finished games both sums must
        // be 20.
        assertEquals(finished, table.sumOf { it.stats!!.won!! })
        assertEquals(finished, table.sumOf { it.stats!!.lost!! })
        assertTrue(table.all { it.teamDetails?.nameFull != null })
    }

    @Test
    fun statisticsAndPlayByPlayComeFromTheBoxScores() = runBlocking {
        val leaders = api.getStatsPlayers(SEASON) as StatisticPlayerOneData
        val ppg = leaders.pointsPerGame!!.map { it.statistics!!.pointsPerGame!! }
        assertEquals(ppg.sortedDescending(), ppg)
        assertTrue(leaders.pointsPerGame!!.all { it.playerDetails?.nameFull != null && it.teamDetails?.nameFull != null })
        val match = api.getSeasonMatches(SEASON).first { it.isFinished }
        val box = api.getPlayersMatchStats(match.matchId!!, false)
        val plays = api.getMatchPlayByPlay(match.matchId!!, false, 0, true).data
        // Each team's points from the box score must equal its match score.
        val points = box.groupBy { it.teamId }.mapValues { (_, p) -> p.sumOf { it.points!!.toInt() } }
        assertEquals(match.teams!!.associate { it.id to it.score!!.toInt() }, points)
        // The first play's scores must add up to the final total, so the first play carries the
        // finished score.
        assertEquals(points.values.sum(), plays.first().scores!!.values.sumOf { it.toInt() })
        assertTrue(plays.any { it.actionType == "3pt" && it.familyName != null })
    }

    @Test
    fun cmsFiltersNewsAndTeams() = runBlocking {
        // Page 1 of "match-report" news for north; each item must be tagged with "north" or "all",
        // newest first by modification time.
        val news = api.getNews(1, "match-report", null, "north", null)
        assertTrue(news.isNotEmpty())
        assertTrue(news.all { it.subHeadline in setOf("north", "all") })
        assertEquals(news.map { it.modifiedOn!! }.sortedDescending(), news.map { it.modifiedOn })
        assertTrue(api.getNewsDetails(news.first().id!!) != null)
        // Asked for with "WOMEN", the teams are expected back with the division in lower case.
        val teams = api.getTeams("WOMEN", "south")
        assertEquals(8, teams.size)
        assertTrue(teams.all { it.conference == "south" && it.division == "women" })
    }

    @Test
    fun ottContentByCategoryMatchAndId() = runBlocking {
        val videos = api.getVideosByCategory(1, "3101", null, api.hightlights, null)
        assertEquals(5, videos.size)
        assertTrue(videos.all { it.contentType?.id == api.hightlights })
        val match = api.getSeasonMatches(SEASON).first { it.isFinished }
        // A finished game's header videos are looked up by its international reference.
        assertEquals(3, api.getMatchHeaderVideos(match.internationalReference!!).size)
        assertEquals(videos.first().id, api.getVideoById(videos.first().id!!).id)
    }
}
