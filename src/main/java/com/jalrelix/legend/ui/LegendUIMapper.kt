/*
 * Turns legend data into list UI state. The no-argument mapState() gives the starting state. The
 * overload keeps a new scene and builds its cells through BaseSceneMapper, which calls back into
 * mapDataToCells with a data scene. Each LegendEntity becomes a LegendCell whose abbreviation and
 * description string resources are chosen by its type. Every cell except the last shares one
 * divider decoration, created once per mapper from the application's resources.
 */
package com.jalrelix.legend.ui

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.legend.core.entity.LegendEntity
import com.jalrelix.legend.ui.cell.LegendCell
import com.jalrelix.legend.ui.decoration.LegendItemDecoration
import com.jalrelix.legend.ui.entity.LegendUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper

class LegendUIMapper(
    app: Application,
    private val baseSceneMapper: BaseSceneMapper
) {

    /**
     * Built once and reused by every decorated cell. The divider height is 1dp passed through
     * dpToPx and truncated by toInt, and it is drawn in the iceBLue colour resource.
     */
    private val legendDecoration: ItemDecoration<Cell<*>> = LegendItemDecoration(
        dividerHeight = app.dpToPx(1f).toInt(),
        bkgColorInt = app.getColorInt(R.color.iceBLue)
    )

    /**
     * Starting state before any load: a Loading scene with an empty cell list.
     */
    fun mapState(): LegendViewModel.State {
        return LegendViewModel.State(
            scene = Scene.Loading(),
            cells = emptyList()
        )
    }

    /**
     * Stores the given scene unchanged next to cells derived from it. Only the data case is mapped
     * here, through mapData. The retry callback is passed to BaseSceneMapper as it is.
     */
    fun mapState(
        newScene: Scene<List<LegendEntity>>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
    ): LegendViewModel.State {
        return LegendViewModel.State(
            scene = newScene,
            cells = baseSceneMapper.mapSceneToCells(
                scene = newScene,
                onRetryClicked = onRetryClicked,
                mapData = { dataScene ->
                    mapDataToCells(
                        dataScene = dataScene
                    )
                }
            )
        )
    }

    /**
     * Maps entities in order, one cell each, with the list capacity set to the entity count. With
     * three entries, indexes 0 and 1 get legendDecoration and index 2 (size - 1) gets null. An
     * empty list adds nothing, so the size - 1 branch, which would be -1, is never reached.
     */
    private fun mapDataToCells(
        dataScene: Scene.Data<List<LegendEntity>>,
    ): List<Cell<*>> {
        return buildList(dataScene.data.size) {
            dataScene.data.forEachIndexed { index, legend ->
                // no divider below the last item
                val decoration = when (index) {
                    dataScene.data.size - 1 -> null
                    else -> legendDecoration
                }
                add(
                    LegendCell(
                        data = mapLegend(legend),
                        decoration = decoration
                    )
                )
            }
        }
    }

    /**
     * Picks two string resource ids from the entity's type: a short abbreviation and a longer
     * description. LegendUI holds only these ids, not text.
     */
    private fun mapLegend(legend: LegendEntity): LegendUI = LegendUI(
        abbreviationId = when (legend.type) {
            // Both whens are expressions with no else branch, so a new Type value needs a branch
            // in each of them or the code will not compile. The 2P and 3P resource names use
            // digits where the Type names spell TWO and THREE.
            LegendEntity.Type.SC -> R.string.stats_legend_SC
            LegendEntity.Type.P -> R.string.stats_legend_P
            LegendEntity.Type.MIN -> R.string.stats_legend_MIN
            LegendEntity.Type.PTS -> R.string.stats_legend_PTS
            LegendEntity.Type.REB -> R.string.stats_legend_REB
            LegendEntity.Type.AST -> R.string.stats_legend_AST
            LegendEntity.Type.STL -> R.string.stats_legend_STL
            LegendEntity.Type.BLK -> R.string.stats_legend_BLK
            LegendEntity.Type.FGM -> R.string.stats_legend_FGM
            LegendEntity.Type.FGA -> R.string.stats_legend_FGA
            LegendEntity.Type.TWOPM -> R.string.stats_legend_2PM
            LegendEntity.Type.TWOPA -> R.string.stats_legend_2PA
            LegendEntity.Type.THREEPM -> R.string.stats_legend_3PM
            LegendEntity.Type.THREEPA -> R.string.stats_legend_3PA
            LegendEntity.Type.FTM -> R.string.stats_legend_FTM
            LegendEntity.Type.FTA -> R.string.stats_legend_FTA
            LegendEntity.Type.OREB -> R.string.stats_legend_OREB
            LegendEntity.Type.DREB -> R.string.stats_legend_DREB
            LegendEntity.Type.TOV -> R.string.stats_legend_TOV
            LegendEntity.Type.FG_PERCENT -> R.string.stats_legend_FG_percent
            LegendEntity.Type.TWOP_PERCENT -> R.string.stats_legend_2P_percent
            LegendEntity.Type.THREEP_PERCENT -> R.string.stats_legend_3P_percent
            LegendEntity.Type.PF -> R.string.stats_legend_PF
            LegendEntity.Type.FT_PERCENT -> R.string.stats_legend_FT_percent
            LegendEntity.Type.PLUS_MINUS -> R.string.stats_legend_plus_minus

        },
        descriptionId = when (legend.type) {
            LegendEntity.Type.SC -> R.string.stats_legend_SC_value
            LegendEntity.Type.P -> R.string.stats_legend_P_value
            LegendEntity.Type.MIN -> R.string.stats_legend_MIN_value
            LegendEntity.Type.PTS -> R.string.stats_legend_PTS_value
            LegendEntity.Type.REB -> R.string.stats_legend_REB_value
            LegendEntity.Type.AST -> R.string.stats_legend_AST_value
            LegendEntity.Type.STL -> R.string.stats_legend_STL_value
            LegendEntity.Type.BLK -> R.string.stats_legend_BLK_value
            LegendEntity.Type.FGM -> R.string.stats_legend_FGM_value
            LegendEntity.Type.FGA -> R.string.stats_legend_FGA_value
            LegendEntity.Type.TWOPM -> R.string.stats_legend_2PM_value
            LegendEntity.Type.TWOPA -> R.string.stats_legend_2PA_value
            LegendEntity.Type.THREEPM -> R.string.stats_legend_3PM_value
            LegendEntity.Type.THREEPA -> R.string.stats_legend_3PA_value
            LegendEntity.Type.FTM -> R.string.stats_legend_FTM_value
            LegendEntity.Type.FTA -> R.string.stats_legend_FTA_value
            LegendEntity.Type.OREB -> R.string.stats_legend_OREB_value
            LegendEntity.Type.DREB -> R.string.stats_legend_DREB_value
            LegendEntity.Type.TOV -> R.string.stats_legend_TOV_value
            LegendEntity.Type.FG_PERCENT -> R.string.stats_legend_FG_percent_value
            LegendEntity.Type.TWOP_PERCENT -> R.string.stats_legend_2P_percent_value
            LegendEntity.Type.THREEP_PERCENT -> R.string.stats_legend_3P_percent_value
            LegendEntity.Type.PF -> R.string.stats_legend_PF_value
            LegendEntity.Type.FT_PERCENT -> R.string.stats_legend_FT_percent_value
            LegendEntity.Type.PLUS_MINUS -> R.string.stats_legend_plus_minus_value

        }
    )

}
