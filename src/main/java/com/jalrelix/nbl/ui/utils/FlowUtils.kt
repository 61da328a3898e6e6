package com.jalrelix.nbl.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow

fun <T> observeFlow(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<T>,
    delegate: (T) -> Unit,
) {
    lifecycleOwner.lifecycleScope.launchWhenStarted {
        flow.collect {
            delegate.invoke(it)
        }
    }
}
