/*
 * Holds the bottom-menu state. It loads the menu from the repository on creation, keeps the result
 * as a Scene in sceneFlow, and combines it with the selected item to build cells through the
 * mapper on bgDispatcher. Cell clicks and openMenuByType put the chosen item into
 * navigateToMenuItemData for the view, and the error cell's retry click calls onRefresh.
 */
package com.jalrelix.bottommenu.ui

import com.jalrelix.bottommenu.core.repository.BottomMenuRepository
import com.jalrelix.bottommenu.ui.entity.BottomMenuUI
import com.jalrelix.bottommenu.ui.mapper.BaseBottomUIMapper
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

abstract class BaseBottomMenuViewModel<TYPE: BottomMenuUI.Type>(
    protected val bottomMenuRepository: BottomMenuRepository,
    protected val bottomUIMapper: BaseBottomUIMapper<TYPE>
) : BaseStateViewModel<BaseBottomMenuViewModel.State<TYPE>>() {
    /**
     * Null means nothing is selected. Each change reruns mapState with the current scene.
     */
    val selectedFlow = MutableStateFlow<BottomMenuUI<TYPE>?>(null)
    val navigateToMenuItemData = SingleLiveEvent<BottomMenuUI<TYPE>?>()

    data class State<TYPE: BottomMenuUI.Type>(
        val scene: Scene<List<BottomMenuUI<TYPE>>>,
        val cells: List<Cell<*>>
    )

    private val onRetryClicked: (click: ClickItem<CommonErrorEntity>) -> Unit = {
        onRefresh()
    }
    private val onClickListener: (click: ClickItem<BottomMenuUI<TYPE>>) -> Unit = { click ->
        navigateToMenuItemData.value = click.item
    }


    /**
     * Starts as Loading, so the first state shows loading before getMenu returns.
     */
    private val sceneFlow: MutableStateFlow<Scene<List<BottomMenuUI<TYPE>>>> = MutableStateFlow(
        Scene.Loading()
    )
    override val stateFlow: Flow<State<TYPE>> = sceneFlow.combine(selectedFlow) { scene, ui ->
        bottomUIMapper.mapState(scene, ui, onRetryClicked, onClickListener)
    }.flowOn(bgDispatcher)

    /**
     * Property initializers above run before this block, so firstLoad sees sceneFlow and stateFlow
     * already set.
     */
    init {
        firstLoad()
    }

    fun openMenuByType(type: BottomMenuUI.Type) {
        // When the scene holds no data, the list is empty and the event gets null. Otherwise it
        // gets the first item whose type equals the argument.
        val menuData = sceneFlow.value.getDataOrNull() ?: emptyList()
        navigateToMenuItemData.value = menuData.firstOrNull { it.type == type }
    }

    /**
     * Gives loadDataWithState read and write access to sceneFlow, and the mapped list from the
     * block becomes the scene data.
     */
    override fun getData(force: Boolean): Job =
        loadDataWithState(
            tag = "getMenu",
            force = force,
            getScene = { sceneFlow.value },
            setScene = { scene -> sceneFlow.value = scene },
            block = {
                val data = bottomMenuRepository.getMenu()
                bottomUIMapper.mapMenu(data)
            }
        )
}
