/*
 * Holds the profile info screen's state and turns taps into repository calls. The state is built
 * once by the mapper and never reloaded. Edit, delete-account and sign-out each run in their own
 * coroutine in viewModelScope, and a new tap cancels the previous job of the same kind. Results go
 * to the view as one-shot events: a URL to open, an error text, or the loader's visibility.
 */
package com.jalrelix.profile.screen.ui.inner.info

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.core.log
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.profile.screen.core.ProfileScreenRepository
import com.jalrelix.profile.screen.ui.ProfileAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ProfileInfoViewModel(
    private val app: Application,
    private val profileInfoUIMapper: ProfileInfoUIMapper,
    private val profileScreenRepository: ProfileScreenRepository,
    private val analytics: ProfileAnalytics,
) : BaseStateViewModel<ProfileInfoViewModel.State>() {

    val openUrlData = SingleLiveEvent<String>()
    val showErrorData = SingleLiveEvent<String>()
    val showLoaderData = SingleLiveEvent<Boolean>()

    private var editUrlJob: Job? = null
    private var deleteAccountJob: Job? = null
    private var signOutJob: Job? = null

    /**
     * This is passed into the mapper so the cells it builds call editClicked when tapped.
     */
    private val onEditClickListener = ::editClicked

    /**
     * The cells are mapped once, at construction, and nothing here writes a new value afterwards.
     */
    override val stateFlow = MutableStateFlow(
        profileInfoUIMapper.mapState(onEditClickListener)
    )

    /**
     * There is nothing to load, so no job is returned, whatever the value of force.
     */
    override fun getData(force: Boolean): Job? = null

    private fun editClicked() {
        // The earlier request is cancelled so that only the newest one can publish a URL or an
        // error.
        editUrlJob?.cancel()
        editUrlJob = viewModelScope.launch {
            try {
                log("getEditProfileUrl started")
                openUrlData.value = profileScreenRepository.getEditProfileUrl()
                log("getEditProfileUrl result = ${Unit}")
            } catch (e: Exception) {
                e.rethrowIfNeeded()
                log("getEditProfileUrl error =", e)
                showErrorData.value = profileInfoUIMapper.getEditUrlError()
            }
        }
    }

    fun onDeleteAccountClicked() {
        // The loader is shown before the coroutine starts, and the coroutine hides it again after
        // either success or a handled failure.
        showLoaderData.value = true
        deleteAccountJob?.cancel()
        deleteAccountJob = viewModelScope.launch {
            try {
                log("deleteAccount started")
                profileScreenRepository.deleteAccount()
                log("deleteAccount result = ${Unit}")
            } catch (e: Exception) {
                e.rethrowIfNeeded()
                log("deleteAccount error =", e)
                showErrorData.value = profileInfoUIMapper.getDeleteProfileError()
            }
            showLoaderData.value = false
        }
    }

    fun onSignOutClicked() {
        showLoaderData.value = true
        signOutJob?.cancel()
        signOutJob = viewModelScope.launch {
            try {
                log("signOut started")
                profileScreenRepository.signOut()
                log("signOut result = ${Unit}")
            } catch (e: Exception) {
                e.rethrowIfNeeded()
                log("signOut error =", e)
                showErrorData.value = profileInfoUIMapper.getDeleteProfileError()
            }
            showLoaderData.value = false
        }
    }

    /**
     * Sends the mapper's screen-view value to analytics; the view decides when to call this.
     */
    fun profileOpened() {
        analytics.openProfile(profileInfoUIMapper.screenView)
    }

    /**
     * The list of cells that the screen renders.
     */
    data class State(
        val cells: List<Cell<*>>
    )
}
