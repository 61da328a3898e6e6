/*
 * Extensions that attach a view model to a LifecycleOwner as a lifecycle observer, then pass its
 * stateFlow and a delegate to observeFlow.
 */
package com.jalrelix.nbl.ui.utils

import androidx.lifecycle.LifecycleOwner
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.BaseViewModel

fun LifecycleOwner.observeLifecycle(viewModel: BaseViewModel) {
    lifecycle.addObserver(viewModel)
}

fun <STATE, VIEW_MODEL : BaseStateViewModel<STATE>> VIEW_MODEL.observeCellViewModel(
    lifecycleOwner: LifecycleOwner,
    stateDelegate: (STATE) -> Unit,
    withLifecycle: Boolean = true
) {
    // With withLifecycle set to false, the state is still observed but no lifecycle observer is
    // added.
    if (withLifecycle) lifecycleOwner.observeLifecycle(this)
    lifecycleOwner.observeFlow(stateFlow, stateDelegate)
}
