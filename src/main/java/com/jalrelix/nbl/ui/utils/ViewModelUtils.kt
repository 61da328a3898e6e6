package com.jalrelix.nbl.ui.utils

import androidx.lifecycle.LifecycleOwner
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.BaseViewModel

fun observeLifecycle(lifecycleOwner: LifecycleOwner, viewModel: BaseViewModel) {
    lifecycleOwner.lifecycle.addObserver(viewModel)
}

fun <STATE, VIEW_MODEL : BaseStateViewModel<STATE>> observeCellViewModel(
    viewModel: VIEW_MODEL,
    lifecycleOwner: LifecycleOwner,
    stateDelegate: (STATE) -> Unit,
    withLifecycle: Boolean = true
) {
    if (withLifecycle) observeLifecycle(lifecycleOwner, viewModel)
    lifecycleOwner.observeFlow(viewModel.stateFlow, stateDelegate)
}
