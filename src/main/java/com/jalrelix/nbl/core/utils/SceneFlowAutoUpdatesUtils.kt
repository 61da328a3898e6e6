/*
 * Keeps a scene state refreshed by polling a data flow on a fixed interval. The first three
 * overloads only adapt arguments: a MutableStateFlow becomes a read/write delegate pair, and an
 * ErrorUIMapper becomes an error delegate. The last overload launches the work, and each tick of
 * its ticker restarts the data flow. The scene goes to loading on start, to data for each item and
 * to error on failure, marked as forced until the first item arrives.
 */
package com.jalrelix.nbl.core.utils

import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.toData
import com.jalrelix.nbl.core.extensions.toError
import com.jalrelix.nbl.core.extensions.toLoading
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

fun <DATA> loadFlowWithAutoUpdates(
	scope: CoroutineScope,
	bgDispatcher: CoroutineDispatcher,
	tag: Any,
	text: String,
	force: Boolean,
	intervalInSeconds: Int,
	sceneFlow: MutableStateFlow<Scene<DATA>>,
	errorUIMapper: ErrorUIMapper,
	flow: (Boolean) -> Flow<DATA>,
): Job = loadFlowWithAutoUpdates(
	scope = scope,
	bgDispatcher = bgDispatcher,
	tag = tag,
	text = text,
	force = force,
	intervalInSeconds = intervalInSeconds,
	currentSceneDelegate = { sceneFlow.value },
	newSceneDelegate = { sceneFlow.value = it },
	errorUIMapper = errorUIMapper,
	flow = flow,
)

/**
 * Same sceneFlow adaptation as above, but errors go through a caller-supplied mapping.
 */
fun <DATA> loadFlowWithAutoUpdates(
	scope: CoroutineScope,
	bgDispatcher: CoroutineDispatcher,
	tag: Any,
	text: String,
	force: Boolean,
	intervalInSeconds: Int,
	sceneFlow: MutableStateFlow<Scene<DATA>>,
	errorDelegate: (Throwable) -> CommonErrorEntity,
	flow: (Boolean) -> Flow<DATA>,
): Job = loadFlowWithAutoUpdates(
	scope = scope,
	bgDispatcher = bgDispatcher,
	tag = tag,
	text = text,
	force = force,
	intervalInSeconds = intervalInSeconds,
	currentSceneDelegate = { sceneFlow.value },
	newSceneDelegate = { sceneFlow.value = it },
	errorDelegate = errorDelegate,
	flow = flow,
)

fun <DATA> loadFlowWithAutoUpdates(
	scope: CoroutineScope,
	bgDispatcher: CoroutineDispatcher,
	tag: Any,
	text: String,
	force: Boolean,
	intervalInSeconds: Int,
	currentSceneDelegate: () -> Scene<DATA>,
	newSceneDelegate: (Scene<DATA>) -> Unit,
	errorUIMapper: ErrorUIMapper,
	flow: (Boolean) -> Flow<DATA>,
): Job = loadFlowWithAutoUpdates(
	scope = scope,
	bgDispatcher = bgDispatcher,
	tag = tag,
	text = text,
	force = force,
	intervalInSeconds = intervalInSeconds,
	currentSceneDelegate = currentSceneDelegate,
	newSceneDelegate = newSceneDelegate,
	errorDelegate = { errorUIMapper.mapError(it) },
	flow = flow,
)

/**
 * Cancelling the returned Job stops both the ticker and any data flow still running.
 */
fun <DATA> loadFlowWithAutoUpdates(
	scope: CoroutineScope,
	bgDispatcher: CoroutineDispatcher,
	tag: Any,
	text: String,
	force: Boolean,
	intervalInSeconds: Int,
	currentSceneDelegate: () -> Scene<DATA>,
	newSceneDelegate: (Scene<DATA>) -> Unit,
	errorDelegate: (Throwable) -> CommonErrorEntity,
	flow: (Boolean) -> Flow<DATA>,
): Job = scope.launch {
	withContext(bgDispatcher) {
		// Only the first load after start is forced; cleared once data arrives
		val newForce = AtomicReference<Boolean?>(force)
		// apply returns the value firstTime held before its block sets it to false, so flow
		// receives true only on its first call and false on every later tick.
		var firstTime = true
		// Ticker: emits the current time, then waits the interval, while the coroutine is active.
		kotlinx.coroutines.flow.flow {
			while (true) {
				if (!currentCoroutineContext().isActive) break
				emit(System.currentTimeMillis())
				// The Long literal makes the product a Long, so an interval of 30 becomes 30_000
				// ms.
				delay(intervalInSeconds * 1_000L)
			}
		}
			.transformLatest {
				// transformLatest cancels this inner flow when the next tick arrives, so a load
				// slower than the interval is dropped and started again.
				emitAll(
					flow(firstTime.apply { firstTime = false })
						.catch { e ->
							log(tag, "$text nested error =", e)
							// This catch turns a data-flow failure into an error scene while the
							// ticker keeps running, so the next tick retries.
							newSceneDelegate(currentSceneDelegate().toError(errorDelegate(e), newForce.get() == true))
						}
				)
			}
			.catch { e ->
				log(tag, "$text ticker error =", e)
				// After this outer catch the whole flow completes, so no further ticks or updates
				// follow.
				newSceneDelegate(currentSceneDelegate().toError(errorDelegate(e), newForce.get() == true))
			}
			.onStart {
				log(tag, "$text ticker onStart")
				newSceneDelegate(currentSceneDelegate().toLoading(newForce.get() == true))
			}
			.collect {
				// Once this flag is cleared, later loading and error scenes are no longer marked
				// as forced.
				newForce.set(false)
				newSceneDelegate(currentSceneDelegate().toData(it))
				log(tag, "$text collect $it")
			}
	}
}
