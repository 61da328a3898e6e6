/*
 * Drives the More menu screen. Its state holds a menu scene that starts as Loading, the cells
 * rendered from that scene, and the social links. Menu items come from the repository through the
 * base class's loadDataWithState helper. Each new scene goes through the mapper, which also
 * receives the retry and item-click lambdas, so the cells it builds call back into this view
 * model. Clicks become SingleLiveEvent values for the screen to act on, and separate methods
 * report screen opens and clicks to analytics.
 */
package com.jalrelix.moremenu.ui

import androidx.lifecycle.LifecycleOwner

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.moremenu.core.entity.MoreMenuItemEntity
import com.jalrelix.moremenu.core.entity.MoreMenuSocialEntity
import com.jalrelix.moremenu.core.repository.MoreMenuRepository
import com.jalrelix.moremenu.ui.mapper.MoreMenuUIMapper
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

class MoreMenuViewModel(
    private val moreMenuRepository: MoreMenuRepository,
    private val moreMenuUIMapper: MoreMenuUIMapper,
    private val menuAnalytics: MenuAnalytics
) : BaseStateViewModel<MoreMenuViewModel.State>() {

    data class State(
        val scene: Scene<List<MoreMenuItemEntity>>,
        val cells: List<Cell<*>>,
        val socials: List<MoreMenuSocialEntity>
    )

    /**
     * Socials are read from the repository once, while the initial State is built. They are
     * therefore present even while the menu scene is still Loading and no cells exist.
     */
    override val stateFlow: MutableStateFlow<State> = MutableStateFlow(
        State(
            Scene.Loading(),
            emptyList(),
            moreMenuRepository.getSocials()
        )
    )

    val openNativeData = SingleLiveEvent<MoreMenuItemEntity.Native.Type>()
    val openBrowserData = SingleLiveEvent<MoreMenuItemEntity.WebView>()
    val openSocialData = SingleLiveEvent<MoreMenuSocialEntity.Type>()

    private val onRetryClicked = { _: ClickItem<CommonErrorEntity> ->
        onRefresh()
    }

    /**
     * Web items are posted whole, because the screen needs their data to open a browser; native
     * items are posted only by their type.
     */
    private val onClickListener = { click: ClickItem<MoreMenuItemEntity> ->
        when (val item = click.item) {
            is MoreMenuItemEntity.WebView -> {
                openBrowserData.value = item
            }
            is MoreMenuItemEntity.Native -> {
                openNativeData.value = item.type
            }
        }
    }

    init {
        firstLoad()
    }

    fun onSocialClicked(social: MoreMenuSocialEntity) {
        openSocialData.value = social.type
    }

    /**
     * force is passed straight to the base helper. getScene lets the helper read the current
     * scene, and setScene replaces the whole State with what the mapper builds from the old state
     * and the new scene.
     */
    override fun getData(force: Boolean): Job {
        return loadDataWithState(
            tag = "getMenu",
            force = force,
            getScene = { stateFlow.value.scene },
            setScene = {
                stateFlow.value = moreMenuUIMapper.mapState(
                    state = stateFlow.value,
                    newScene = it,
                    onRetryClicked = onRetryClicked,
                    onClickListener = onClickListener
                )
            },
            block = { moreMenuRepository.getMenuItems() }
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        menuAnalytics.moreScreenOpened(
            moreMenuUIMapper.screenView
        )
    }

    fun openTeams() {
        menuAnalytics.openTeams(
            moreMenuUIMapper.screenView
        )
    }

    fun onMenuWebClick(web: MoreMenuItemEntity.WebView) {
        // Web items without a firebaseTag send no analytics event.
        web.firebaseTag?.let {
            menuAnalytics.onMenuWebClick(it, moreMenuUIMapper.screenView)
        }
    }

    fun onMenuSocialClick(social: MoreMenuSocialEntity.Type) {
        menuAnalytics.onMenuSocialClick(social.name, moreMenuUIMapper.screenView)
    }
}
