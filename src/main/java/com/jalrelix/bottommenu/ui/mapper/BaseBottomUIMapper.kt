/*
 * Turns domain menu entries into UI items and then into adapter cells that carry the selection.
 * mapMenu takes each entry's label and icon from its domain type and marks every item unselected,
 * while the implementer supplies mapType for the app-specific TYPE. mapState wraps a scene into
 * the view model State and hands the scene to baseSceneMapper, which receives mapDataToCells as
 * the builder for data scenes, where the selected item is applied.
 */
package com.jalrelix.bottommenu.ui.mapper

import android.app.Application
import com.jalrelix.bottommenu.core.entity.BottomMenuEntity
import com.jalrelix.bottommenu.ui.BaseBottomMenuViewModel
import com.jalrelix.bottommenu.ui.R
import com.jalrelix.bottommenu.ui.entity.BottomMenuCell
import com.jalrelix.bottommenu.ui.entity.BottomMenuUI
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper

interface BaseBottomUIMapper<TYPE : BottomMenuUI.Type> {

    val app: Application
    val baseSceneMapper: BaseSceneMapper

    fun mapMenu(
        menu: List<BottomMenuEntity>
    ): List<BottomMenuUI<TYPE>> {
        // Output order and count follow the input list, so an empty list gives an empty menu.
        return menu.map {
            val type = mapType(it)
            BottomMenuUI(
                isSelected = false,
                type = type,
                text = app.getString(
                    when (it.type) {
                        BottomMenuEntity.Type.HOME -> R.string.bottom_menu_home
                        BottomMenuEntity.Type.GAMES -> R.string.bottom_menu_games
                        BottomMenuEntity.Type.VIDEOS -> R.string.bottom_menu_videos
                        BottomMenuEntity.Type.STANDINGS -> R.string.bottom_menu_standings
                        BottomMenuEntity.Type.MORE -> R.string.bottom_menu_more
                    }
                ),
                iconId = when (it.type) {
                    BottomMenuEntity.Type.HOME -> R.drawable.bottom_menu_ic_home
                    BottomMenuEntity.Type.GAMES -> R.drawable.bottom_menu_ic_games
                    BottomMenuEntity.Type.VIDEOS -> R.drawable.bottom_menu_ic_videos
                    BottomMenuEntity.Type.STANDINGS -> R.drawable.bottom_menu_ic_standings
                    BottomMenuEntity.Type.MORE -> R.drawable.bottom_menu_ic_more
                }
            )
        }
    }

    fun mapType(menu: BottomMenuEntity): TYPE

    fun mapState(
        scene: Scene<List<BottomMenuUI<TYPE>>>,
        selected: BottomMenuUI<TYPE>?,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onClickListener: (ClickItem<BottomMenuUI<TYPE>>) -> Unit
    ) = BaseBottomMenuViewModel.State(
        scene = scene,
        cells = baseSceneMapper.mapSceneToCells(scene, onRetryClicked) { dataScene ->
            mapDataToCells(dataScene, selected, onClickListener)
        }
    )

    private fun mapDataToCells(
        scene: Scene.Data<List<BottomMenuUI<TYPE>>>,
        selected: BottomMenuUI<TYPE>?,
        onClickListener: (ClickItem<BottomMenuUI<TYPE>>) -> Unit
    ): List<Cell<*>> =
        scene.data.map {
            // Selection is matched by type, not by full equality. If selected has the same type as
            // the second item, only that item is selected, even when its text differs. A null
            // selected leaves every item unselected.
            val isSelected = it.type == selected?.type
            // The item is copied only when its flag must change, and otherwise the same instance
            // is reused.
            val menu = if (isSelected == it.isSelected) it else it.copy(isSelected = isSelected)

            BottomMenuCell(
                data = menu,
                onClickListener = onClickListener
            )
        }
}
