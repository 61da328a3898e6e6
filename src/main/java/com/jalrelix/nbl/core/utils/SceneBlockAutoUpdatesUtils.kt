/*
 * Starts a coroutine that loads a data block again and again at a fixed interval, passing scene
 * getter and setter delegates to the loader. The overloads turn a MutableStateFlow into those
 * delegates and an ErrorUIMapper into an error function. All of them end in the last overload,
 * which owns the loop. The returned Job is the handle for stopping the updates.
 */
package com.jalrelix.nbl.core.utils

import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The scene is read from and written to the flow's value, so any scene the loader passes to
 * newSceneDelegate shows up to collectors of sceneFlow.
 */
fun <DATA> loadBlockWithAutoUpdates(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    intervalInSeconds: Int,
    sceneFlow: MutableStateFlow<Scene<DATA>>,
    errorDelegate: (Throwable) -> CommonErrorEntity,
    block: suspend CoroutineScope.() -> DATA,
): Job = loadBlockWithAutoUpdates(
    scope = scope,
    bgDispatcher = bgDispatcher,
    tag = tag,
    text = text,
    force = force,
    intervalInSeconds = intervalInSeconds,
    currentSceneDelegate = { sceneFlow.value },
    newSceneDelegate = { newScene -> sceneFlow.value = newScene },
    errorDelegate = errorDelegate,
    block = block,
)

/**
 * Adapts the flow the same way as above, but keeps the ErrorUIMapper for the next overload to turn
 * into an error function.
 */
fun <DATA> loadBlockWithAutoUpdates(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    intervalInSeconds: Int,
    sceneFlow: MutableStateFlow<Scene<DATA>>,
    errorUIMapper: ErrorUIMapper,
    block: suspend CoroutineScope.() -> DATA,
): Job = loadBlockWithAutoUpdates(
    scope = scope,
    bgDispatcher = bgDispatcher,
    tag = tag,
    text = text,
    force = force,
    intervalInSeconds = intervalInSeconds,
    currentSceneDelegate = { sceneFlow.value },
    newSceneDelegate = { newScene -> sceneFlow.value = newScene },
    errorUIMapper = errorUIMapper,
    block = block,
)

/**
 * Wraps only the mapper's Throwable overload as errorDelegate.
 */
fun <DATA> loadBlockWithAutoUpdates(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    intervalInSeconds: Int,
    currentSceneDelegate: () -> Scene<DATA>,
    newSceneDelegate: (Scene<DATA>) -> Unit,
    errorUIMapper: ErrorUIMapper,
    block: suspend CoroutineScope.() -> DATA,
): Job = loadBlockWithAutoUpdates(
    scope = scope,
    bgDispatcher = bgDispatcher,
    tag = tag,
    text = text,
    force = force,
    intervalInSeconds = intervalInSeconds,
    currentSceneDelegate = currentSceneDelegate,
    newSceneDelegate = newSceneDelegate,
    errorDelegate = { error -> errorUIMapper.mapError(error) },
    block = block,
)

fun <DATA> loadBlockWithAutoUpdates(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    intervalInSeconds: Int,
    currentSceneDelegate: () -> Scene<DATA>,
    newSceneDelegate: (Scene<DATA>) -> Unit,
    errorDelegate: (Throwable) -> CommonErrorEntity,
    block: suspend CoroutineScope.() -> DATA,
): Job = scope.launch {
    // The loop and its delays run on bgDispatcher, but the Job belongs to scope, so cancelling
    // either the scope or the Job ends the loop.
    withContext(bgDispatcher) {
        var forceLoad = force
        // This is checked once per cycle. A cancel during delay also ends the loop, because delay
        // throws CancellationException.
        while (currentCoroutineContext().isActive) {
            // Calls the safeLoad overload that takes the coroutine scope, the force flag and the
            // scene delegates.
            safeLoad(
                this,
                tag,
                text,
                forceLoad,
                currentSceneDelegate = currentSceneDelegate,
                newSceneDelegate = newSceneDelegate,
                errorDelegate = errorDelegate,
                block = block,
            )
            // The wait starts only after each load finishes, so loads are apart by the load time
            // plus the interval. Multiplying by 1000L makes the product a Long, so 60 becomes
            // 60000 ms with no Int overflow.
            delay(intervalInSeconds * 1000L)
            // Only the first load may be forced; later updates are regular ones
            forceLoad = false
        }
    }
}
