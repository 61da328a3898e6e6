/*
 * Typed combine for six, seven and nine flows. Each one delegates to the array-based kotlinx
 * combine and casts the array slots back to their types by position: slot i holds the latest value
 * of flow i+1. As with kotlinx combine, nothing is emitted until every flow has emitted once;
 * after that, each emission from any flow yields a new result.
 */
package com.jalrelix.nbl.core.utils

import kotlinx.coroutines.flow.Flow

// kotlinx.coroutines has typed combine() up to five flows; these add the arities the app uses

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow1: Flow<T1>, flow2: Flow<T2>, flow3: Flow<T3>, flow4: Flow<T4>, flow5: Flow<T5>, flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R,
): Flow<R> = kotlinx.coroutines.flow.combine(flow1, flow2, flow3, flow4, flow5, flow6) { a ->
    transform(a[0] as T1, a[1] as T2, a[2] as T3, a[3] as T4, a[4] as T5, a[5] as T6)
}

/**
 * Seven flows map to slots a[0] through a[6].
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, R> combine(
    flow1: Flow<T1>, flow2: Flow<T2>, flow3: Flow<T3>, flow4: Flow<T4>, flow5: Flow<T5>, flow6: Flow<T6>,
    flow7: Flow<T7>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7) -> R,
): Flow<R> = kotlinx.coroutines.flow.combine(flow1, flow2, flow3, flow4, flow5, flow6, flow7) { a ->
    transform(a[0] as T1, a[1] as T2, a[2] as T3, a[3] as T4, a[4] as T5, a[5] as T6, a[6] as T7)
}

/**
 * Nine flows map to slots a[0] through a[8], in argument order.
 */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, T7, T8, T9, R> combine(
    flow1: Flow<T1>, flow2: Flow<T2>, flow3: Flow<T3>, flow4: Flow<T4>, flow5: Flow<T5>, flow6: Flow<T6>,
    flow7: Flow<T7>, flow8: Flow<T8>, flow9: Flow<T9>,
    transform: suspend (T1, T2, T3, T4, T5, T6, T7, T8, T9) -> R,
): Flow<R> = kotlinx.coroutines.flow.combine(flow1, flow2, flow3, flow4, flow5, flow6, flow7, flow8, flow9) { a ->
    transform(a[0] as T1, a[1] as T2, a[2] as T3, a[3] as T4, a[4] as T5, a[5] as T6, a[6] as T7, a[7] as T8, a[8] as T9)
}
