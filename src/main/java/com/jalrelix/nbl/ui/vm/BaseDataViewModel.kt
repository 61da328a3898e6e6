/*
 * Loads data through a job that the subclass supplies, cancelling the previous job before each new
 * load. The first load forces fresh data; a refresh does not.
 */
package com.jalrelix.nbl.ui.vm

import kotlinx.coroutines.Job

abstract class BaseDataViewModel : BaseViewModel() {
    open fun onRefresh() {
        loadData(false)
    }

    protected open fun loadData(force: Boolean) {
        job?.cancel()
        job = getData(force)
    }

    protected fun firstLoad() {
        loadData(true)
    }

    protected abstract fun getData(force: Boolean): Job?

}
