package com.jalrelix.nbl.core.extensions

import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene

/** With [showProgress] the scene becomes a plain loading one; otherwise it stays and is marked refreshing. */
fun <T> Scene<T>.toLoading(showProgress: Boolean): Scene<T> = if (showProgress) Scene.Loading() else when (this) {
    is Scene.Loading -> Scene.Loading(isRefreshing = true)
    is Scene.Data -> copy(isRefreshing = true)
    is Scene.Error -> copy(isRefreshing = true)
}

fun <T> Scene<T>.toData(data: T): Scene<T> = Scene.Data(data)

/** With [saveData] the error keeps the data the scene had. */
fun <T> Scene<T>.toError(error: CommonErrorEntity, saveData: Boolean): Scene<T> =
    Scene.Error(error, if (saveData) getDataOrNull() else null)

fun <T> Scene<T>.getDataOrNull(): T? = when (this) {
    is Scene.Data -> data
    is Scene.Error -> data
    is Scene.Loading -> null
}

@get:JvmName("dataOrNullProperty")
val <T> Scene<T>.dataOrNull: T? get() = getDataOrNull()

fun <T, R> Scene<T>.mapData(transform: (T) -> R): Scene<R> = when (this) {
    is Scene.Data -> Scene.Data(transform(data), isRefreshing)
    is Scene.Error -> Scene.Error(error, data?.let(transform), isRefreshing)
    is Scene.Loading -> Scene.Loading(isRefreshing)
}

/** True for null, a scene without data, and an empty collection. */
fun Any?.isEmpty(): Boolean = when (this) {
    null -> true
    is Scene<*> -> getDataOrNull().isEmpty()
    is Collection<*> -> isEmpty()
    else -> false
}
