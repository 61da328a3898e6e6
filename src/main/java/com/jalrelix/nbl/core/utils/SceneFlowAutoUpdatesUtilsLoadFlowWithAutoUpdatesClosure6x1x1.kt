package com.jalrelix.nbl.core.utils

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.FlowCollector

// Ticker: emits the current time, then waits the interval, while the coroutine is active.
internal class SceneFlowAutoUpdatesUtilsLoadFlowWithAutoUpdatesClosure6x1x1(
	private val intervalInSeconds: Int,
) : suspend (FlowCollector<Long>) -> Unit {

	override suspend fun invoke(collector: FlowCollector<Long>) {
		while (true) {
			if (!currentCoroutineContext().isActive) break
			collector.emit(System.currentTimeMillis())
			delay(intervalInSeconds * 1_000L)
		}
	}
}
