/*
 * Builds the more-menu screen state from a new scene. The state is copied with that scene and with
 * cells made by the shared scene mapper, which also receives the retry callback. For data scenes,
 * the shared mapper calls back into a local step that turns each item into a MoreMenuCell. The
 * class also reads the analytics screen-view string from the application's resources.
 */
package com.jalrelix.moremenu.ui.mapper

import android.app.Application

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.moremenu.core.entity.MoreMenuItemEntity
import com.jalrelix.moremenu.ui.MoreMenuViewModel
import com.jalrelix.moremenu.ui.R
import com.jalrelix.moremenu.ui.entity.MoreMenuCell
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper

public class MoreMenuUIMapper(
    val app: Application,
    private val baseSceneMapper: BaseSceneMapper
) {

    public fun mapState(
        state: MoreMenuViewModel.State,
        newScene: Scene<List<MoreMenuItemEntity>>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onClickListener: (ClickItem<MoreMenuItemEntity>) -> Unit
    ): MoreMenuViewModel.State {
        // Only scene and cells change; every other field of the incoming state is kept as it was.
        return state.copy(
            scene = newScene,
            cells = baseSceneMapper.mapSceneToCells(
                newScene,
                onRetryClicked,
            ) { scene ->
                mapDataToCells(scene, onClickListener)
            }
        )
    }

    private fun mapDataToCells(
        scene: Scene.Data<List<MoreMenuItemEntity>>,
        onClickListener: (ClickItem<MoreMenuItemEntity>) -> Unit
    ): List<Cell<*>> {
        // Makes one cell per item, in list order, all sharing the same click listener; an empty
        // list gives no cells.
        return scene.data.map {
            MoreMenuCell(
                data = it,
                onClickListener = onClickListener
            )
        }
    }

    /**
     * A getter, so the string is looked up again on every read.
     */
    public val screenView: String get() = app.getString(R.string.analytics_screen_view)
}
