/*
 * Keeps the latest match and broadcasts each update. onMatchUpdated stores it and emits it, and
 * the observeMatch overloads expose that stream either raw or wrapped in MatchSceneFlow with
 * callbacks that read and write a scene.
 */
package com.jalrelix.matchcenter.base.ui.utils

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.nbl.core.entity.Scene
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MatchObserver {
    private var _match: MatchEntity? = null
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails: only the newest match is buffered, and
     * late collectors receive it at once.
     */
    private val matchFlow: MutableSharedFlow<MatchEntity> = MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val match: MatchEntity? get() = _match

    fun observeMatch(): Flow<MatchEntity> = matchFlow

    /**
     * The state flow acts as both the source of the current scene and the sink for new ones.
     */
    fun <T> observeMatch(sceneFlow: MutableStateFlow<Scene<T>>, delegate: suspend (MatchEntity) -> T): Flow<T> = observeMatch(
        currentSceneDelegate = { sceneFlow.value },
        newSceneDelegate = { scene -> sceneFlow.value = scene },
        delegate = delegate
    )

    fun <T> observeMatch(
        currentSceneDelegate: () -> Scene<T>,
        newSceneDelegate: (Scene<T>) -> Unit,
        delegate: suspend (MatchEntity) -> T
    ): Flow<T> = MatchSceneFlow(matchFlow, newSceneDelegate, currentSceneDelegate, delegate)

    fun onMatchUpdated(match: MatchEntity) {
        // Stored apart from the flow so the match getter works even with no collectors.
        _match = match
        matchFlow.tryEmit(match)
    }
}
