package com.jalrelix.nbl.ui.vm

import kotlinx.coroutines.flow.Flow

/**
 * View model whose screen is drawn from one state flow.
 */
abstract class BaseStateViewModel<STATE> : BaseDataViewModel() {
    abstract val stateFlow: Flow<STATE>
}
