package com.jalrelix.nbl.core.utils

import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.toError
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

internal class SceneFlowAutoUpdatesUtilsLoadFlowWithAutoUpdatesClosure6x1x3<DATA>(
	private val tag: Any,
	private val text: String,
	private val newSceneDelegate: (Scene<DATA>) -> Unit,
	private val currentSceneDelegate: () -> Scene<DATA>,
	private val errorDelegate: (Throwable) -> CommonErrorEntity,
	private val newForce: AtomicReference<Boolean?>,
) : suspend (FlowCollector<DATA>, Throwable) -> Unit {

	override suspend fun invoke(collector: FlowCollector<DATA>, e: Throwable) {
		log(tag, "$text ticker error =", e)
		newSceneDelegate.invoke(
			toError(
				currentSceneDelegate.invoke(),
				errorDelegate.invoke(e),
				newForce.get() == true,
			)
		)
	}
}
