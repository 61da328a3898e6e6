/*
 * Runs a suspending load and records its progress in a Scene: the loading state first, then data
 * on success or a mapped error on failure. Three overloads only adapt their arguments and end in
 * the fourth, delegate-based version. The MutableStateFlow overloads turn the flow into read and
 * write lambdas, and the ErrorUIMapper overloads wrap the mapper as an error lambda. All scene
 * state goes through those two lambdas, so the caller decides where the scene is kept.
 */
package com.jalrelix.nbl.core.utils

import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.extensions.toData
import com.jalrelix.nbl.core.extensions.toError
import com.jalrelix.nbl.core.extensions.toLoading
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

suspend fun <DATA> safeLoad(
    scope: CoroutineScope,
    tag: Any,
    text: String,
    force: Boolean,
    sceneFlow: MutableStateFlow<Scene<DATA>>,
    errorUIMapper: ErrorUIMapper,
    block: suspend CoroutineScope.() -> DATA,
) {
    // The StateFlow is read and written through these lambdas, and the call passes through the
    // ErrorUIMapper overload below before reaching the delegate version.
    safeLoad(
        scope,
        tag,
        text,
        force,
        { sceneFlow.value },
        { sceneFlow.value = it },
        errorUIMapper,
        block
    )
}

suspend fun <DATA> safeLoad(
    scope: CoroutineScope,
    tag: Any,
    text: String,
    force: Boolean,
    sceneFlow: MutableStateFlow<Scene<DATA>>,
    errorDelegate: (Throwable) -> CommonErrorEntity,
    block: suspend CoroutineScope.() -> DATA,
) {
    safeLoad(
        scope,
        tag,
        text,
        force,
        { sceneFlow.value },
        { sceneFlow.value = it },
        errorDelegate,
        block
    )
}

suspend fun <DATA> safeLoad(
    scope: CoroutineScope,
    tag: Any,
    text: String,
    force: Boolean,
    currentSceneDelegate: () -> Scene<DATA>,
    newSceneDelegate: (Scene<DATA>) -> Unit,
    errorUIMapper: ErrorUIMapper,
    block: suspend CoroutineScope.() -> DATA,
) {
    safeLoad(
        scope,
        tag,
        text,
        force,
        currentSceneDelegate,
        newSceneDelegate,
        { error -> errorUIMapper.mapError(error) },
        block
    )
}

suspend fun <DATA> safeLoad(
    scope: CoroutineScope,
    tag: Any,
    text: String,
    force: Boolean,
    currentSceneDelegate: () -> Scene<DATA>,
    newSceneDelegate: (Scene<DATA>) -> Unit,
    errorDelegate: (Throwable) -> CommonErrorEntity,
    block: suspend CoroutineScope.() -> DATA,
) {
    try {
        log(tag, "$text started")
        // force goes to toLoading here and to toError on failure, while the success path never
        // uses it.
        newSceneDelegate(
            currentSceneDelegate()
                .toLoading(force)
        )
        // The scene is read back after the loading write and captured before block suspends. The
        // data scene is built from this snapshot, so any change stored while block runs is
        // overwritten on success. The error path instead reads the current scene afresh.
        val scene = currentSceneDelegate()
        val result = block(scope)
        val newScene = scene
            .toData(result)
        newSceneDelegate(newScene)
        log(tag, "$text result = $newScene")
    } catch (e: Exception) {
        // This runs before logging or any scene write, so an exception that escapes here leaves
        // the scene in the loading state set above.
        e.rethrowIfNeeded()
        log(tag, "$text error =", e)
        newSceneDelegate(
            currentSceneDelegate()
                .toError(errorDelegate(e), force)
        )
    }
}
