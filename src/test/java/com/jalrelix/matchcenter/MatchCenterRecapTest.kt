/*
 * Pushes a finished match into MatchCenterRecupViewModel through MatchObserver and checks the
 * title of the loaded article. It then reloads with the data source failing. The data source
 * records each requested match id before anything else. While failing is set, it throws from
 * check; otherwise it parses a fixed article with Gson.
 */
package com.jalrelix.matchcenter

import android.app.Application
import com.google.gson.Gson
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.MatchCenterTestKit.idle
import com.jalrelix.matchcenter.base.ui.utils.MatchObserver
import com.jalrelix.matchcenter.recup.data.datasource.MatchCenterRecapApiDataSource
import com.jalrelix.matchcenter.recup.data.repository.MatchCenterRecapRepositoryImpl
import com.jalrelix.matchcenter.recup.ui.MatchCenterRecupAnalytics
import com.jalrelix.matchcenter.recup.ui.MatchCenterRecupViewModel
import com.jalrelix.news_details.data.entity.NewsDetailsData
import com.jalrelix.news_details.data.mapper.NewsDataMapper
import com.jalrelix.news_details.ui.mapper.NewsUIMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The recap through its view model and repository, with only the data source faked: the article, or nothing on failure. */
@RunWith(RobolectricTestRunner::class)
class MatchCenterRecapTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val requests = mutableListOf<String>()
    /**
     * Flipped mid-test so the next load fails.
     */
    private var failing = false

    private val dataSource = object : MatchCenterRecapApiDataSource {
        override suspend fun getMatchRecup(matchId: String): NewsDetailsData {
            requests += matchId
            // Throws IllegalStateException with message offline. The id is already logged, so a
            // failed call still counts as a request.
            check(!failing) { "offline" }
            return Gson().fromJson("""{"id":"n1","title":"Home win","body":"<p>Report</p>"}""", NewsDetailsData::class.java)
        }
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
    fun recapOfTheFixtureIsShownAndAFailedLoadLeavesNothing() {
        val observer = MatchObserver()
        val viewModel = MatchCenterRecupViewModel(
            observer, MatchCenterRecapRepositoryImpl(dataSource, NewsDataMapper()), NewsUIMapper(app),
            object : MatchCenterRecupAnalytics {
                override fun openMatchCenterRecup(screenView: String, gameId: String) = Unit
            },
        )
        observer.onMatchUpdated(MatchCenterTestKit.match(MatchEntity.Status.FINISHED))
        idle()
        assertEquals(listOf("f1"), requests)
        // The title travels from the JSON through NewsDataMapper and NewsUIMapper.
        assertEquals("Home win", viewModel.newsDetailsUi.value?.title)

        failing = true
        // Asks again directly, without a new match update; the request log shows it hit the data
        // source.
        viewModel.loadRecup()
        idle()
        assertEquals(2, requests.size)
        // The failed reload clears the earlier article instead of keeping it.
        assertNull(viewModel.newsDetailsUi.value)
    }
}
