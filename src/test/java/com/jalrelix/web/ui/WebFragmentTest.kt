package com.jalrelix.web.ui

import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.jalrelix.nbl.ui.di.uiModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun webPageLoadsTheUrlOfItsArguments() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(uiModule)
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WebFragment().apply { arguments = WebFragment.getArguments("https://tickets.example/") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val webView = fragment.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("https://tickets.example/", shadowOf(webView).lastLoadedUrl)
    }
}
