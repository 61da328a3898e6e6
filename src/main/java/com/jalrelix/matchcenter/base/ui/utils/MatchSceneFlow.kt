/*
 * Turns a flow of matches into a flow of mapped values, marking the scene as loading before each
 * mapping.
 */
package com.jalrelix.matchcenter.base.ui.utils

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.nbl.core.entity.Scene
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MatchSceneFlow<T>(
    private val upstream: Flow<MatchEntity>,
    private val newSceneDelegate: (Scene<T>) -> Unit,
    private val currentSceneDelegate: () -> Scene<T>,
    private val delegate: suspend (MatchEntity) -> T
): Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Each call collects upstream afresh, wrapping the caller's collector in a new
        // MatchSceneCollector.
        upstream.collect(MatchSceneCollector(collector, newSceneDelegate, currentSceneDelegate, delegate))
    }

}
