/*
 * For each incoming match, replaces the current scene with its loading form, then maps the match
 * and forwards the result downstream.
 */
package com.jalrelix.matchcenter.base.ui.utils

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.toLoading
import kotlinx.coroutines.flow.FlowCollector

class MatchSceneCollector<T>(
    private val collector: FlowCollector<T>,
    private val newSceneDelegate: (Scene<T>) -> Unit,
    private val currentSceneDelegate: () -> Scene<T>,
    private val delegate: suspend (MatchEntity) -> T
): FlowCollector<MatchEntity> {

    override suspend fun emit(value: MatchEntity) {
        // Mark the current scene as loading before mapping the new match
        newSceneDelegate(currentSceneDelegate().toLoading(false))

        // The scene changes before the suspending mapping starts, and downstream gets the value
        // only after mapping returns.
        collector.emit(delegate(value))
    }
}
