/*
 * Holds the profile screen state. It starts from the mapper's default state and replaces it with
 * each mapped emission of the repository's profile-screen stream, which is collected in
 * viewModelScope.
 */
package com.jalrelix.profile.screen.ui

import androidx.lifecycle.viewModelScope
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.profile.screen.core.ProfileScreenRepository
import com.jalrelix.profile.screen.ui.entity.ProfileScreenUI
import com.jalrelix.profile.screen.ui.mapper.ProfileScreenUIMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ProfileScreenViewModel(
    private val profileScreenUIMapper: ProfileScreenUIMapper,
    private val profileScreenRepository: ProfileScreenRepository
) : BaseStateViewModel<ProfileScreenViewModel.State>() {

    override val stateFlow = MutableStateFlow(profileScreenUIMapper.mapState())

    /**
     * Page index, starting at the first page.
     */
    var pageSelected: Int = 0

    init {
        firstLoad()
    }

    /**
     * force is ignored. Each call starts another collector, and the returned Job lets the caller
     * cancel it.
     */
    override fun getData(force: Boolean): Job = profileScreenRepository.observeProfileScreen()
        .onEach { stateFlow.value = profileScreenUIMapper.mapState(it) }
        .launchIn(viewModelScope)

    data class State(
        val profileScreen: ProfileScreenUI
    )
}
