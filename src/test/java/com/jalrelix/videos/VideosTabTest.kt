/*
 * Checks that VideosRepositoryImpl can take a bare video id, resolve its category, and then load a
 * page of that category. The repository is wired to hand-written fakes for its API source, config
 * repository and profile repository, plus a real favorite-teams source over an in-memory Room
 * database. The fake API source builds every video from one JSON template. It appends a line to
 * requests for each category or team call, so the test can assert which call reached it and with
 * what page and content type. JUnit creates a new instance for each test, so the fakes, the
 * request log and the database start fresh every time.
 */
package com.jalrelix.videos

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.jalrelix.config.core.entity.ForceUpdateEntity
import com.jalrelix.config.core.entity.RemoteConfigEntity
import com.jalrelix.config.core.entity.SeasonEntity
import com.jalrelix.config.core.entity.SeasonsInfoEntity
import com.jalrelix.config.core.entity.SportsBetEntity
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchCardButtonsEntity
import com.jalrelix.nbl.data.database.AppDatabase
import com.jalrelix.nbl.data.database.datasource.FavoriteTeamsDatabaseSource
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.core.entity.VideoCategoryEntity
import com.jalrelix.video.data.entity.VideoData
import com.jalrelix.video.data.mapper.VideoDataMapper
import com.jalrelix.videos.data.datasource.VideosApiDataSource
import com.jalrelix.videos.data.repository.VideosRepositoryImpl
import com.google.gson.Gson
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Video details opened with a video but no category (the app's tab rows are in VideosJourneyTest): the category of the video and its pages.
 */
@RunWith(RobolectricTestRunner::class)
class VideosTabTest {
    /**
     * The Robolectric application supplies the Context Room needs; it exists only under the
     * RobolectricTestRunner declared on the class.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * In-memory, so nothing outlives the test; allowMainThreadQueries lets DAO calls run on the
     * runBlocking test thread, which Robolectric treats as the main thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Goes through Gson rather than a constructor, so the title sits at
     * editorial.translations.en.title; the content type is fixed at id "7", name HIGHLIGHTS.
     */
    private fun video(id: String, title: String) = Gson().fromJson(
        """{"id":"$id","editorial":{"translations":{"en":{"title":"$title"}}},"contentType":{"id":"7","name":"HIGHLIGHTS"}}""",
        VideoData::class.java
    )

    /**
     * Category and team calls in call order; the test reads only the last entry.
     */
    private val requests = mutableListOf<String>()
    private val apiDataSource = object : VideosApiDataSource {
        // Every page and filter gets the same single video v1; only contentTypeId and page are
        // recorded.
        override suspend fun getVideosByCategory(page: Int, conference: String?, contentSourceId: String?, contentTypeId: String?, metadata: String?) =
            listOf(video("v1", "Round 1 highlights")).also { requests += "category $contentTypeId page $page" }
        // Any id is accepted and kept, so the test's "v5" yields a video v5 of content type "7".
        override suspend fun getVideoById(id: String) = video(id, "One")
        override suspend fun getTeamVideos(page: Int, teamVideoId: String) =
            listOf(video("t1", "Team video")).also { requests += "team $teamVideoId" }
        override suspend fun getLatestVideos(conference: String?) = emptyList<VideoData>()
    }

    private val config = RemoteConfigEntity(
        ForceUpdateEntity(0, 0, null), listOf(), null, null, null, null,
        MatchCardButtonsEntity(null, null, null, null, null, mapOf()), mapOf(),
        listOf(VideoCategoryEntity(true, "My team", null, null, null), VideoCategoryEntity(false, "HIGHLIGHTS", "3", "7", null)),
        null, null, SeasonsInfoEntity(SeasonEntity("s", null), null, null, null, null), listOf(),
        SportsBetEntity(null, null, 0, null, null, null, null, listOf()),
        BroadcastUrlsEntity(null, null, null, null, null, null, null, null), null, null, null,
    )
    /**
     * All three methods hand back the same config instance, so the loaded, observed and current
     * config never differ.
     */
    private val configRepository = object : ConfigRepository {
        override suspend fun loadRemoteConfig() = config
        override fun observeRemoteConfig() = flowOf(config)
        override fun getRemoteConfig() = config
    }
    private val profileRepository = object : ProfileRepository {
        override val userId: String = ""
        override fun observeUserId() = flowOf<String?>(null)
        override fun isLoggedIn() = true
        override fun observeIsLoggedIn() = flowOf(true)
    }

    /**
     * The favorite-teams source reads a real DAO whose table starts empty, since nothing is
     * inserted.
     */
    private val repository = VideosRepositoryImpl(configRepository, profileRepository, apiDataSource,
        FavoriteTeamsDatabaseSource(database.favoriteTeamsDao()), VideoDataMapper())

    @After
    fun tearDown() = database.close()

    @Test
    fun videoDetailsFindTheCategoryOfAVideoAndPageThroughIt() = runBlocking {
        // The fake gives v5 content type "7" named HIGHLIGHTS, matching the second config category
        // and the expected pair.
        val category = repository.getCategoryByVideoId("v5")
        assertEquals("7" to "HIGHLIGHTS", category.contentTypeId to category.name)

        val page = repository.getVideosByCategory(2, category, "conf-video")
        assertEquals(listOf("v1" to "Round 1 highlights"), page.map { it.id to it.title })
        // Only the latest request is checked, so earlier calls made during the category lookup do
        // not affect this assertion.
        assertEquals("category 7 page 2", requests.last())
    }
}
