package com.jalrelix.nbl.core.utils

import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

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
	withContext(
		bgDispatcher,
		SceneFlowAutoUpdatesUtilsLoadFlowWithAutoUpdatesClosure6x1(
			force,
			intervalInSeconds,
			flow,
			tag,
			text,
			newSceneDelegate,
			currentSceneDelegate,
			errorDelegate,
		),
	)
}
