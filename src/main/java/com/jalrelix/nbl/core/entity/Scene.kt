package com.jalrelix.nbl.core.entity

/**
 * State of one piece of screen data.
 * [isRefreshing] says a reload runs while the scene is shown (pull-to-refresh indicator).
 */
sealed class Scene<out T> {
    abstract val isRefreshing: Boolean

    data class Loading<out T>(override val isRefreshing: Boolean = false) : Scene<T>()

    data class Data<out T>(val data: T, override val isRefreshing: Boolean = false) : Scene<T>()

    /** [data] is the data kept from before the error, if it was saved. */
    data class Error<out T>(
        val error: CommonErrorEntity,
        val data: T? = null,
        override val isRefreshing: Boolean = false,
    ) : Scene<T>()
}
