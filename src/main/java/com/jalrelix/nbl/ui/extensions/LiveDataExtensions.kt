package com.jalrelix.nbl.ui.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Observes the values that are not null. */
fun <T> LiveData<T>.nonNullObserve(lifecycleOwner: LifecycleOwner, liveDataObserver: (T) -> Unit) =
    observe(lifecycleOwner) { it?.let(liveDataObserver) }
