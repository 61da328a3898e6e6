/*
 * Checks the local league server over real HTTP with OkHttp. It covers the remote config the
 * server serves, the fixtures and standings it returns for seasons, and the filtering and paging
 * of OTT content. One server runs for the whole class. Its start result is stored in
 * SERVER_PROPERTY before any test and removed after the server stops, and every URL is passed
 * through onServer(). Responses are parsed with Gson into the app's entity classes, most of them
 * through the Nbl1ApiResponse wrapper.
 */
package com.jalrelix.stubserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jalrelix.config.data.entity.RemoteConfigData
import com.jalrelix.nbl.data.utils.SERVER_PROPERTY
import com.jalrelix.nbl.data.utils.onServer
import com.jalrelix.nbl1.api.data.BuildConfig
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import com.jalrelix.standings.data.entity.StandingsOneData
import com.jalrelix.video.data.entity.VideoData
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test

/** The stand-in server's answers, read at the app's built addresses into the app's entities. */
class LeagueServerTest {
    companion object {
        private val server = LeagueServer()

        /**
         * Runs once before all tests, so every test below sees the property set.
         */
        @BeforeClass @JvmStatic fun start() { System.setProperty(SERVER_PROPERTY, server.start()) }

        @AfterClass @JvmStatic fun stop() {
            // The server is stopped before the property is cleared.
            server.stop()
            System.clearProperty(SERVER_PROPERTY)
        }
    }

    private val client = OkHttpClient()

    /**
     * Runs the call synchronously and reads the whole body as a string. The !! throws if the
     * response has no body.
     */
    private fun get(url: String) = client.newCall(Request.Builder().url(url).build()).execute().body!!.string()

    /**
     * Inline and reified, so the anonymous TypeToken subclass records the concrete
     * Nbl1ApiResponse<T> type. Only the data field is returned.
     */
    private inline fun <reified T> data(url: String): T =
        Gson().fromJson<Nbl1ApiResponse<T>>(get(url), object : TypeToken<Nbl1ApiResponse<T>>() {}.type).data

    private fun cdn(query: String) = BuildConfig.BASE_CDN_URL.onServer() + query

    @Test
    fun remoteConfigIsTheShippedOneAndNamesTheServersSeasons() {
        val served = get("https://remote-config.example/".onServer())
        // Compares the parsed JSON trees, so whitespace and key order do not matter, only the
        // values.
        assertEquals(JsonParser.parseString(File("src/main/assets/remote_config.json").readText()), JsonParser.parseString(served))
        val config = Gson().fromJson(served, RemoteConfigData::class.java)
        // Checks each conference's men and women seasons. The !! fails if the config has no
        // conferences.
        config.conferences!!.flatMap { listOf(it.menSeasonId, it.womenSeasonId) }.forEach { season ->
            val status = data<List<JsonObject>>(cdn("synergy?route=seasons/$season/fixtures&limit=200")).map { it["status"].asString }
            // Each season must have 56 fixtures, with at least one finished and one scheduled.
            assertEquals(56, status.size)
            assertTrue("FINISHED" in status && "SCHEDULED" in status)
        }
    }

    @Test
    fun standingsFollowTheResults() {
        val matches = data<List<JsonObject>>(cdn("synergy?route=seasons/42/fixtures&limit=200")).filter { it["status"].asString == "FINISHED" }
        // The winner is the competitor with the highest score; on a tie, maxByOrNull takes the
        // first. Wins are then counted per entityId.
        val wins = matches.groupingBy { m -> m["competitors"].asJsonArray.maxByOrNull { it.asJsonObject["score"].asInt }!!.asJsonObject["entityId"].asString }
            .eachCount()
        val table = data<List<StandingsOneData>>(cdn("synergy?route=seasons/42/standings"))
        // Eight rows, with positions 1 to 8 in order.
        assertEquals((1..8).toList(), table.map { it.position })
        // A team with no finished win is expected to have 0.
        assertEquals(table.map { wins[it.entityId] ?: 0 }, table.map { it.stats!!.won })
        // Wins must never increase down the table.
        assertEquals(table.map { it.stats!!.won!! }.sortedDescending(), table.map { it.stats!!.won })
    }

    @Test
    fun ottContentIsFilteredAndPaged() {
        val ott = BuildConfig.BASE_OTT_URL.onServer()
        val first = data<List<VideoData>>("${ott}content?limit=5&page=1&cat3_id=3102&content_type_id=71377")
        val second = data<List<VideoData>>("${ott}content?limit=5&page=2&cat3_id=3102&content_type_id=71377")
        // Two pages of five give ten distinct ids, so the pages do not overlap.
        assertEquals(10, (first + second).map { it.id }.distinct().size)
        // Every item must carry the content type id used in the filter.
        assertTrue((first + second).all { it.contentType?.id == "71377" })
        // Fetching the first item by its id returns that same item.
        assertEquals(first[0].id, data<VideoData>("${ott}content/${first[0].id}").id)
    }
}
