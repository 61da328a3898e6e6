package com.jalrelix.nbl.core.extensions

import kotlinx.coroutines.CancellationException

/** Lets coroutine cancellation through the catch blocks that handle load errors. */
fun Throwable.rethrowIfNeeded() {
    if (this is CancellationException) throw this
}
