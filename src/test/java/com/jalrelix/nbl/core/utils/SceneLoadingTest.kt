/*
 * Checks the Scene state helpers. It covers how toLoading, toError and toData move between
 * loading, data and error, and how safeLoad publishes a loading scene followed by the result or
 * the error. It also checks what loadFlowWithAutoUpdates publishes first. safeLoad reads the
 * current scene through a getter and publishes through a callback, so the test keeps one variable
 * updated by that callback and records every published scene in order.
 */
package com.jalrelix.nbl.core.utils

import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.toData
import com.jalrelix.nbl.core.extensions.toError
import com.jalrelix.nbl.core.extensions.toLoading
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SceneLoadingTest {

    private val error = CommonErrorEntity("failed")
    private val data: Scene<String> = Scene.Data("old")

    @Test
    fun transitionsKeepOrDropDataAsAsked() {
        // A forced load shows plain progress; a refresh keeps what is shown and marks it refreshing
        assertEquals(Scene.Loading<String>(), data.toLoading(showProgress = true))
        assertEquals(Scene.Data("old", isRefreshing = true), data.toLoading(showProgress = false))
        assertEquals(Scene.Error<String>(error, isRefreshing = true), Scene.Error<String>(error).toLoading(false))
        // An error keeps the data only when asked, and new data ends the refresh
        assertEquals(Scene.Error(error, "old"), data.toLoading(false).toError(error, saveData = true))
        assertEquals(Scene.Error<String>(error), data.toLoading(false).toError(error, saveData = false))
        assertEquals(Scene.Data("new"), data.toLoading(false).toData("new"))
    }

    @Test
    fun safeLoadPublishesLoadingThenResultAndLetsCancellationThrough() = runBlocking {
        val scenes = mutableListOf<Scene<String>>()
        var current = data
        val record: (Scene<String>) -> Unit = { current = it; scenes += it }

        // Not forced and starting from data, so the old data is kept and marked refreshing; the
        // IOException then gives an error without the old data.
        safeLoad(this, "test", "refresh", false, { current }, record, { error }) { throw IOException() }
        // Forced and starting from that error, so plain Loading is published before the new data.
        safeLoad(this, "test", "reload", true, { current }, record, { error }) { "new" }

        assertEquals(
            listOf(Scene.Data("old", true), Scene.Error(error), Scene.Loading(), Scene.Data("new")),
            scenes,
        )
        // A CancellationException is rethrown rather than mapped to an error scene.
        assertThrows(CancellationException::class.java) {
            runBlocking { safeLoad(this, "test", "cancelled", true, { current }, record, { error }) { throw CancellationException() } }
        }
        // Keeps the runBlocking body's result Unit, since a JUnit test method must return void.
        Unit
    }

    @Test
    fun autoUpdatesAskTheFirstLoadAsForcedAndPublishItsData() = runBlocking {
        val scenes = mutableListOf<Scene<Boolean>>()
        var current: Scene<Boolean> = Scene.Loading()
        val job = loadFlowWithAutoUpdates(
            this, Dispatchers.Unconfined, "test", "auto", true, 3600,
            { current }, { current = it; scenes += it }, { error }, { forced -> flowOf(forced) },
        )
        // Waits up to 5 s for the loading scene and the first result.
        withTimeout(5_000) { while (scenes.size < 2) yield() }
        // The job is cancelled before asserting so the auto-update loop stops.
        job.cancel()
        assertEquals(listOf(Scene.Loading(), Scene.Data(true)), scenes)
    }
}
