/*
 * Runs a suspending block with logging at start, on result and on error, and returns the error
 * handler's value instead of throwing.
 */
package com.jalrelix.nbl.core.utils

import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.log

inline suspend fun <T> safeLoad(
    tag: Any,
    text: String,
    block: suspend () -> T,
    error: suspend (Exception) -> T
): T {
    try {
        log(tag, "$text started")
        val result = block()
        log(tag, "$text result = $result")
        return result
    } catch (e: Exception) {
        // This runs before the error is logged, so anything it throws skips both the log and the
        // fallback.
        e.rethrowIfNeeded()
        log(tag, "$text error =", e)
        return error(e)
    }
}
