/*
 * Checks that the news details fragment asks for its article once by the id in its arguments. It
 * also reports the opening with the article title, fills the title and category views, and hands
 * the web view a styled HTML page built from the article body. The app's UI and news modules run
 * in Koin, with the data source and analytics bound to in-test objects. The background dispatcher
 * is Unconfined, so loading finishes within the fragment transaction and one main-looper idle.
 * Koin is started in setUp and stopped in tearDown, because a second startKoin while one is
 * running throws.
 */
package com.jalrelix.news_details.ui

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.ui.di.uiModule
import com.jalrelix.news_details.data.datasource.NewsApiDataSource
import com.jalrelix.news_details.data.di.newsDataModule
import com.jalrelix.news_details.data.entity.NewsDetailsData
import com.jalrelix.news_details.ui.di.newsDetailsUIModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsDetailsFragmentTest {
    /**
     * Each id passed to getNewsDetails is appended here. The assertion compares whole lists, so a
     * repeated load would show up as a second entry.
     */
    private val requested = mutableListOf<String>()
    /**
     * Each title reported to analytics is appended here; a second report would appear as a
     * duplicate.
     */
    private val opened = mutableListOf<String>()

    @Before
    fun setUp() {
        // The body holds entity-escaped markup with a height attribute on the paragraph. The last
        // assertion expects it unescaped and with that attribute dropped.
        val article = Gson().fromJson(
            """{"id":"7","title":"Finals preview","body":"&lt;p height=\"90\"&gt;Tip-off&lt;/p&gt;","slug":"finals-preview","sub_headline":"Feature"}""",
            NewsDetailsData::class.java,
        )
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(uiModule, newsDataModule, newsDetailsUIModule, module {
                // Unconfined runs background work at once on the calling thread, so no real worker
                // thread has to be waited for.
                single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.Unconfined }
                single<NewsApiDataSource> {
                    object : NewsApiDataSource {
                        override suspend fun getNewsDetails(id: String) = article.also { requested += id }
                    }
                }
                single<NewsAnalytics> {
                    object : NewsAnalytics {
                        override fun onNewsDetailsOpened(title: String) { opened += title }
                    }
                }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun articleIsLoadedAndRenderedAsHtmlWithTheAssetCss() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The argument id must be the same "7" that the assertion on requested expects.
        val fragment = NewsDetailsFragment().apply { arguments = NewsDetailsFragment.getArguments("7") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Robolectric's main looper is paused, so posted view updates only run when it is idled
        // here.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.requireViewBinding()
        assertEquals(listOf("7"), requested)
        assertEquals(listOf("Finals preview"), opened)
        assertEquals("Finals preview", binding.title.text.toString())
        assertEquals("Feature", binding.category.text.toString())
        // lastLoadDataWithBaseURL is Robolectric's record of the last loadDataWithBaseURL call.
        // The space in "<p >" is what is left of the tag once the height attribute is removed.
        val html = shadowOf(binding.content).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("<style>") && html.contains("<body><p >Tip-off</p></body>"))
    }
}
