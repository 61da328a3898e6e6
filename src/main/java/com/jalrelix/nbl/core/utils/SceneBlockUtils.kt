/*
 * Starts a coroutine that loads data through a caller's block while keeping a Scene state current.
 * The overloads funnel into one: ErrorUIMapper becomes its mapError function and a
 * MutableStateFlow becomes a getter and setter on its value. The last overload launches in scope,
 * switches to bgDispatcher and hands every argument to safeLoad.
 */
package com.jalrelix.nbl.core.utils

import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Adapts the mapper to a function reference and defers to the flow-based overload.
 */
fun <DATA : Any> loadBlockWithState(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    sceneFlow: MutableStateFlow<Scene<DATA>>,
    errorUIMapper: ErrorUIMapper,
    block: (suspend CoroutineScope.() -> DATA),
): Job = loadBlockWithState(scope, bgDispatcher, tag, text, force, sceneFlow, errorUIMapper::mapError, block)

/**
 * Each lambda touches sceneFlow.value when called, so reads see the latest scene, not one captured
 * here.
 */
fun <DATA : Any> loadBlockWithState(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    sceneFlow: MutableStateFlow<Scene<DATA>>,
    errorDelegate: (Throwable) -> CommonErrorEntity,
    block: (suspend CoroutineScope.() -> DATA),
): Job = loadBlockWithState(scope, bgDispatcher, tag, text, force, { sceneFlow.value }, { sceneFlow.value = it }, errorDelegate, block)


fun <DATA : Any> loadBlockWithState(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    currentSceneDelegate: () -> Scene<DATA>,
    newSceneDelegate: (Scene<DATA>) -> Unit,
    errorUIMapper: ErrorUIMapper,
    block: (suspend CoroutineScope.() -> DATA),
): Job = loadBlockWithState(scope, bgDispatcher, tag, text, force, currentSceneDelegate, newSceneDelegate, errorUIMapper::mapError, block)


/**
 * The Job is a child of scope, so cancelling either stops the load.
 */
fun <DATA : Any> loadBlockWithState(
    scope: CoroutineScope,
    bgDispatcher: CoroutineDispatcher,
    tag: Any,
    text: String,
    force: Boolean,
    currentSceneDelegate: () -> Scene<DATA>,
    newSceneDelegate: (Scene<DATA>) -> Unit,
    errorDelegate: (Throwable) -> CommonErrorEntity,
    block: (suspend CoroutineScope.() -> DATA),
): Job = scope.launch {
    // The Job stays active until safeLoad returns on bgDispatcher.
    withContext(bgDispatcher) {
        safeLoad(this, tag, text, force, currentSceneDelegate, newSceneDelegate, errorDelegate, block)
    }
}
