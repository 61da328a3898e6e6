/*
 * Runs a minimal BaseStateViewModel subclass under Robolectric, with Koin started for uiModule and
 * the background dispatcher bound to Dispatchers.Unconfined. It records every scene that reaches
 * setScene. firstLoad starts loadDataWithState and the main looper is then drained. The recorded
 * sequence must be Loading then Data on success, or Loading then an Error carrying the app's
 * common_error text when the loader throws IOException.
 */
package com.jalrelix.nbl.ui.vm

import android.os.Looper
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.R
import com.jalrelix.nbl.ui.di.uiModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class BaseStateViewModelTest {
    private class TestViewModel(private val load: suspend () -> String) : BaseStateViewModel<Scene<String>>() {
        override val stateFlow = MutableStateFlow<Scene<String>>(Scene.Loading())
        /**
         * Collects every scene pushed, since the StateFlow alone would keep only the latest one.
         */
        val scenes = mutableListOf<Scene<String>>()

        override fun getData(force: Boolean) = loadDataWithState(
            tag = "load",
            force = force,
            getScene = { stateFlow.value },
            setScene = { stateFlow.value = it; scenes += it },
        ) { load() }

        fun start() = firstLoad()
    }

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // Overrides the background dispatcher with Unconfined, so the load starts in the
            // calling thread instead of on a separate pool.
            modules(uiModule, module { single<CoroutineDispatcher>(BG_DISPATCHER_QUALIFIER) { Dispatchers.Unconfined } })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun scenesOf(load: suspend () -> String) =
        TestViewModel(load).apply { start(); shadowOf(Looper.getMainLooper()).idle() }.scenes

    @Test
    fun loadGoesFromLoadingToDataOrToAMappedError() {
        assertEquals(listOf<Scene<String>>(Scene.Loading(), Scene.Data("x")), scenesOf { "x" })
        val text = RuntimeEnvironment.getApplication().getString(R.string.common_error)
        assertEquals(listOf<Scene<String>>(Scene.Loading(), Scene.Error(CommonErrorEntity(text))), scenesOf { throw IOException() })
    }
}
