/*
 * Collects the flow in the owner's lifecycleScope and hands each value to delegate, but only while
 * the owner is started.
 */
package com.jalrelix.nbl.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow

fun <T> LifecycleOwner.observeFlow(
    flow: Flow<T>,
    delegate: (T) -> Unit,
) {
    lifecycleScope.launchWhenStarted {
        flow.collect {
            delegate.invoke(it)
        }
    }
}
