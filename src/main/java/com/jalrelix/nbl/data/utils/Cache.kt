package com.jalrelix.nbl.data.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

class Cache<T> {

    var cache: T? = null

    /**
     * Emits the cached value first when [withCache] is set, then the value from [delegate],
     * which also replaces the cached one.
     */
    fun observe(withCache: Boolean, delegate: suspend () -> T): Flow<T> {
        val cachedFlow: Flow<T> = if (withCache && cache != null) flowOf(cache!!) else emptyFlow()
        val networkFlow = flow {
            val result = delegate.invoke()
            cache = result
            emit(result)
        }
        return networkFlow.onStart { emitAll(cachedFlow) }.distinctUntilChanged()
    }
}
