package com.jalrelix.nbl.ui.vm

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrelix.nbl.core.di.BG_DISPATCHER_QUALIFIER
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import com.jalrelix.nbl.core.utils.loadBlockWithState
import com.jalrelix.nbl.core.utils.loadFlowWithState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Base view model: observes the lifecycle of its screen and loads data into scenes on a background dispatcher.
 */
abstract class BaseViewModel : ViewModel(), DefaultLifecycleObserver, KoinComponent {
    protected var job: Job? = null
    protected val bgDispatcher: CoroutineDispatcher = get(BG_DISPATCHER_QUALIFIER)
    protected val errorUIMapper: ErrorUIMapper = get()

    /**
     * Runs [block] on [bgDispatcher]: sets a loading scene (keeping data unless [force]), then a data or error scene.
     * @param tag the loaded function's name, for the log
     * @param getScene reads the current scene
     * @param setScene receives each new scene
     */
    protected fun <DATA : Any> loadDataWithState(
        tag: String,
        force: Boolean,
        getScene: () -> Scene<DATA>,
        setScene: (Scene<DATA>) -> Unit,
        block: suspend CoroutineScope.() -> DATA,
    ): Job = loadBlockWithState(viewModelScope, bgDispatcher, this, tag, force, getScene, setScene, errorUIMapper, block)

    /** Collects [flow] on [bgDispatcher] into scenes: loading on start, data per value, error on failure. */
    protected fun <DATA> loadDataWithState(
        tag: String,
        force: Boolean,
        getScene: () -> Scene<DATA>,
        setScene: (Scene<DATA>) -> Unit,
        flow: Flow<DATA>,
    ): Job = loadFlowWithState(viewModelScope, bgDispatcher, this, tag, force, getScene, setScene, errorUIMapper, flow)
}
