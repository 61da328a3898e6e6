/*
 * Launches a coroutine that collects a data flow and mirrors its progress into a Scene state: a
 * loading scene on start, a data scene for each emitted value, and an error scene when the flow
 * fails. Four overloads funnel into the last one. The MutableStateFlow variants read and write
 * that flow's value. The ErrorUIMapper variants wrap mapError as the error delegate. Each update
 * reads the current scene through the getter and hands a derived scene to the setter.
 */
package com.jalrelix.nbl.core.utils

import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.toData
import com.jalrelix.nbl.core.extensions.toError
import com.jalrelix.nbl.core.extensions.toLoading
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

/**
 * Like every overload, returns the Job from scope.launch, so callers can cancel the load.
 */
fun <DATA> loadFlowWithState(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    sceneFlow: MutableStateFlow<Scene<DATA>>,
    errorUIMapper: ErrorUIMapper,
    flow: Flow<DATA>
) = loadFlowWithState(scope, bgDispatcher, tag, text, force, sceneFlow,
    errorDelegate = { errorUIMapper.mapError(it) }, flow)

fun <DATA> loadFlowWithState(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    currentSceneDelegate: () -> Scene<DATA>,
    newSceneDelegate: (Scene<DATA>) -> Unit,
    errorUIMapper: ErrorUIMapper,
    flow: Flow<DATA>
) = loadFlowWithState(scope, bgDispatcher, tag, text, force, currentSceneDelegate, newSceneDelegate,
    errorDelegate = { errorUIMapper.mapError(it) }, flow)

fun <DATA> loadFlowWithState(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    sceneFlow: MutableStateFlow<Scene<DATA>>,
    errorDelegate: (Throwable) -> CommonErrorEntity,
    flow: Flow<DATA>
) = loadFlowWithState(scope, bgDispatcher, tag, text, force, currentSceneDelegate =
{ sceneFlow.value },
    newSceneDelegate = { sceneFlow.value = it }, errorDelegate, flow)

fun <DATA> loadFlowWithState(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    currentSceneDelegate: () -> Scene<DATA>,
    newSceneDelegate: (Scene<DATA>) -> Unit,
    errorDelegate: (Throwable) -> CommonErrorEntity,
    flow: Flow<DATA>
) =
    scope.launch {
        // Collection and every delegate call run on bgDispatcher, so newSceneDelegate is invoked
        // off the scope's own dispatcher.
        withContext(bgDispatcher) {
            // catch sits upstream of onStart and collect, so it handles only failures from flow
            // itself. Exceptions thrown by the delegates in those blocks propagate to the launched
            // job.
            flow.catch { error ->
                log(tag, "$text error =", error)
                newSceneDelegate(
                    currentSceneDelegate().toError(
                        errorDelegate(error),
                        saveData = force
                    )
                )
            }
                .onStart {
                    log(tag, "$text onStart")
                    // With force true, the loading scene shows progress and a later error passes
                    // saveData = true.
                    newSceneDelegate(currentSceneDelegate().toLoading(showProgress = force))
                }
                .collect { data ->
                    newSceneDelegate(currentSceneDelegate().toData(data))
                    log(tag, "$text collect $data")
                }
        }
    }
