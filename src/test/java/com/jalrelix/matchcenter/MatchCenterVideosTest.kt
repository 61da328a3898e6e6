/*
 * Checks the videos tab through the real repository and UI mapper, with only the API data source,
 * the profile repository and analytics faked. A match update pushed into the shared MatchObserver
 * makes the view model request that match's videos. The logged-in flag, held in one
 * MutableStateFlow, decides whether each video cell shows a lock. Each request is recorded as a
 * string, so the test can check which id and page were fetched.
 */
package com.jalrelix.matchcenter

import android.app.Application
import com.google.gson.Gson
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.MatchCenterTestKit.collectState
import com.jalrelix.matchcenter.MatchCenterTestKit.idle
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.videos.data.datasource.MatchCenterVideosApiDataSource
import com.jalrelix.matchcenter.videos.data.repository.MatchCenterVideosRepositoryImpl
import com.jalrelix.matchcenter.videos.ui.MatchCenterVideosAnalytics
import com.jalrelix.matchcenter.videos.ui.MatchCenterVideosViewModel
import com.jalrelix.matchcenter.videos.ui.mapper.MatchCenterVideoUIMapper
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.profile.core.ProfileRepository
import com.jalrelix.video.data.entity.VideoData
import com.jalrelix.video.data.mapper.VideoDataMapper
import com.jalrelix.video.ui.cells.VideoCell
import com.jalrelix.video.ui.mapper.VideoUIMapper
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The videos tab through its view model and repository, with only the data source faked. */
@RunWith(RobolectricTestRunner::class)
class MatchCenterVideosTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Each data source call appends "<matchId> page <page>", in call order.
     */
    private val requests = mutableListOf<String>()
    /**
     * The same state backs isLoggedIn and observeIsLoggedIn, so changing its value reaches both
     * the direct check and any collector.
     */
    private val loggedIn = MutableStateFlow(true)

    /**
     * Parses a minimal video JSON holding only an id, an English title and a content type, so the
     * mapped title is "Video <id>".
     */
    private fun video(id: String) = Gson().fromJson(
        """{"id":"$id","editorial":{"translations":{"en":{"title":"Video $id"}}},"contentType":{"id":"7","name":"HIGHLIGHTS"}}""",
        VideoData::class.java,
    )

    private val dataSource = object : MatchCenterVideosApiDataSource {
        // Page 1 yields two videos and any other page none.
        override suspend fun getMatchVideos(matchId: String, page: Int) =
            (if (page == 1) listOf(video("v1"), video("v2")) else emptyList()).also { requests += "$matchId page $page" }
    }
    private val profileRepository = object : ProfileRepository {
        override val userId = ""
        override fun observeUserId() = MutableStateFlow<String?>(null)
        override fun isLoggedIn() = loggedIn.value
        override fun observeIsLoggedIn() = loggedIn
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
    fun videosOfTheFixtureAreListedAndLockedOnceSignedOut() {
        val observer = MatchObserver()
        val viewModel = MatchCenterVideosViewModel(
            observer,
            MatchCenterVideosRepositoryImpl(profileRepository, dataSource, VideoDataMapper()),
            MatchCenterVideoUIMapper(app, BaseSceneMapper(), PaginationMapper(), VideoUIMapper(app)),
            object : MatchCenterVideosAnalytics {
                override fun openMatchCenterVideos(screenView: String, gameId: String) = Unit
            },
        )
        // Collection starts before the match is pushed, so the shared state flow is already active
        // when the update arrives.
        val collecting = viewModel.collectState()
        // The videos are fetched by the match's videosId, not by its id f1, which is why the
        // expected request names ott-9.
        observer.onMatchUpdated(MatchCenterTestKit.match(MatchEntity.Status.FINISHED, videosId = "ott-9"))
        idle()

        val videos = { viewModel.stateFlow.value.content.filterIsInstance<VideoCell>().map { it.data } }
        assertEquals(listOf("ott-9 page 1"), requests)
        assertEquals(listOf("v1" to "Video v1", "v2" to "Video v2"), videos().map { it.id to it.title })
        // While logged in, neither video is locked.
        assertEquals(listOf(false, false), videos().map { it.showLock })

        // Signing out re-maps the already loaded videos with the lock shown, without the test
        // pushing the match again.
        loggedIn.value = false
        idle()
        assertEquals(listOf(true, true), videos().map { it.showLock })
        collecting.cancel()
    }
}
