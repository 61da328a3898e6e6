/*
 * Ties remote config observation to the owner's lifecycle: onStart begins collecting the
 * repository's config flow in viewModelScope, and onStop cancels that collection. Each received
 * entity is only logged.
 */
package com.jalrelix.main.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.jalrelix.config.core.repository.ConfigRepository
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.ui.vm.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

internal class MainViewModel(
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        observeRemoteConfig()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        cancelObserveConfig()
    }

    private fun observeRemoteConfig() {
        // Cancelling first keeps one collection running when onStart fires again or the catch
        // block restarts observation.
        cancelObserveConfig()
        job = viewModelScope.launch {
            configRepository
                .observeRemoteConfig()
                .catch { throwable ->
                    this@MainViewModel.log("observeRemoteConfig catch", throwable)
                    observeRemoteConfig() // при ошибке наблюдение запускается заново
                }
                .collect { entity -> // получаем настройки
                    this@MainViewModel.log("observeRemoteConfig collect $entity")
                }
        }
    }

    /**
     * Nulling job after cancelling lets the next start launch fresh.
     */
    private fun cancelObserveConfig() {
        job?.cancel()
        job = null
    }
}
