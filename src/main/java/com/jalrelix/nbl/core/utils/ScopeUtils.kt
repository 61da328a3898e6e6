/*
 * Builds a scope on Dispatchers.Main.immediate whose SupervisorJob keeps one failing child from
 * cancelling the others.
 */
package com.jalrelix.nbl.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

fun createRepositoryScope(): CoroutineScope {
    return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
