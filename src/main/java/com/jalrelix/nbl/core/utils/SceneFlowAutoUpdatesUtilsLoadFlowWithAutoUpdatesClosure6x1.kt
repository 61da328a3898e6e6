package com.jalrelix.nbl.core.utils

import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.toData
import com.jalrelix.nbl.core.extensions.toLoading
import com.jalrelix.nbl.core.log
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

internal class SceneFlowAutoUpdatesUtilsLoadFlowWithAutoUpdatesClosure6x1<T>(
    private val force: Boolean,
    private val intervalInSeconds: Int,
    private val flowProvider: (force: Boolean) -> Flow<T>,
    private val tag: Any,
    private val text: String,
    private val newSceneDelegate: (Scene<T>) -> Unit,
    private val currentSceneDelegate: () -> Scene<T>,
    private val errorDelegate: (Throwable) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first load after start is forced; cleared once data arrives
        val newForce = AtomicReference<Boolean?>(force)
        var firstTime = true
        flow(SceneFlowAutoUpdatesUtilsLoadFlowWithAutoUpdatesClosure6x1x1(intervalInSeconds))
            .transformLatest {
                emitAll(
                    flowProvider(firstTime.apply { firstTime = false })
                        .catch(
                            SceneFlowAutoUpdatesUtilsLoadFlowWithAutoUpdatesClosure6x1x2x2(
                                tag, text, newSceneDelegate, currentSceneDelegate, errorDelegate, newForce
                            )
                        )
                )
            }.catch(
                SceneFlowAutoUpdatesUtilsLoadFlowWithAutoUpdatesClosure6x1x3(
                    tag, text, newSceneDelegate, currentSceneDelegate, errorDelegate, newForce
                )
            )
            .onStart {
                log(tag, "$text ticker onStart")
                newSceneDelegate.invoke(currentSceneDelegate.invoke().toLoading(newForce.get() == true))
            }
            .collect { it: T ->
                newForce.set(false)
                newSceneDelegate.invoke(currentSceneDelegate.invoke().toData(it))
                log(tag, "$text collect $it")
            }
    }
}
