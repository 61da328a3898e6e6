package com.jalrelix.matchcenter.ui

internal class BaseMatchCenterFragmentOnViewCreatedClosure1x5(private val viewModel: BaseMatchCenterViewModel) :
    () -> Unit {
    override fun invoke() {
        viewModel.onRefresh()
    }
}
