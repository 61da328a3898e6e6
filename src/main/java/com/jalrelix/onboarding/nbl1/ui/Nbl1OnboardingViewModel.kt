/*
 * Holds the onboarding pages as a scene and exposes them as screen state. The scene starts as
 * loading, and the inherited firstLoad is called when the view model is created. getData writes
 * the repository's result into sceneFlow through loadDataWithState. Every scene change is mapped
 * to cells, with onRefresh as the retry action.
 */
package com.jalrelix.onboarding.nbl1.ui

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.onboarding.nbl1.core.entity.Nbl1OnboardingEntity
import com.jalrelix.onboarding.nbl1.core.repository.Nbl1OnboardingRepository
import com.jalrelix.onboarding.nbl1.ui.mapper.Nbl1OnboardingUIMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class Nbl1OnboardingViewModel(
    private val repository: Nbl1OnboardingRepository,
    private val mapper: Nbl1OnboardingUIMapper
) : BaseStateViewModel<Nbl1OnboardingViewModel.State>() {

    data class State(
        val scene: Scene<Nbl1OnboardingEntity>,
        val cells: List<Cell<*>>
    )

    private val sceneFlow = MutableStateFlow<Scene<Nbl1OnboardingEntity>>(Scene.Loading())

    /**
     * flowOn moves the mapping upstream onto bgDispatcher, while collectors still receive values
     * in their own context.
     */
    override val stateFlow = sceneFlow.map { scene -> mapper.mapState(scene) { onRefresh() } }.flowOn(bgDispatcher)

    init {
        firstLoad()
    }

    override fun getData(force: Boolean): Job = loadDataWithState(
        tag = "getOnboarding",
        force = force,
        getScene = { sceneFlow.value },
        setScene = { sceneFlow.value = it },
        block = { repository.getOnboarding() }
    )

    // Onboarding is shown once: closing it marks it shown
    fun onClose() {
        repository.setNbl1OnboardingShown(true)
    }
}
