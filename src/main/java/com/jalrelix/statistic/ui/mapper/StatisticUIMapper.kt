/*
 * Builds the statistic screen's view-model state from a scene, a chosen season and click
 * callbacks. The no-argument mapState gives the starting state, and the other mapState rebuilds
 * the state on each scene change. That rebuild turns StatisticEntity into StatisticUI with
 * mapStatistic, then has BaseSceneMapper build the cell list, passing mapDataToCells to make one
 * season cell per season.
 */
package com.jalrelix.statistic.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.getDataOrNull
import com.jalrelix.nbl.core.extensions.mapData
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.core.entity.SeasonEntity
import com.jalrelix.statistic.core.entity.StatisticEntity
import com.jalrelix.statistic.ui.StatisticViewModel
import com.jalrelix.statistic.ui.cell.StatisticSeasonCell
import com.jalrelix.statistic.ui.entity.StatisticUI

class StatisticUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper
) {

    /**
     * Starting state: a loading scene, no selected season and no cells.
     */
    fun mapState(): StatisticViewModel.State {
        return StatisticViewModel.State(
            Scene.Loading(),
            null,
            listOf()
        )
    }

    fun mapState(
        newScene: Scene<StatisticEntity>,
        season: SeasonEntity?,
        onRetryClicked: () -> Unit,
        onSeasonClickListener: (ClickItem<SeasonEntity>) -> Unit
    ): StatisticViewModel.State {
        // The entity is converted first, so the tab check below sees tabs that mapStatistic has
        // already cleared when there are no seasons.
        val scene = newScene.mapData { statistic ->
            mapStatistic(statistic)
        }
        // The selected season is dropped only when loaded data has no tabs
        val selectedSeason = if (scene.getDataOrNull()?.tabs?.isEmpty() == true) {
            null
        } else {
            season
        }
        // Cell building for the scene is left to BaseSceneMapper, which receives mapDataToCells
        // for the data case and the retry callback.
        val items =
            baseSceneMapper.mapSceneToCells(
                scene = scene,
                onRetryClicked = { onRetryClicked() },
                mapData = { dataScene ->
                    mapDataToCells(dataScene, onSeasonClickListener)
                }
            )
        return StatisticViewModel.State(
            scene,
            selectedSeason,
            items
        )
    }

    /**
     * Makes one StatisticSeasonCell per season, in list order, all sharing one click listener; no
     * seasons gives an empty list.
     */
    private fun mapDataToCells(
        scene: Scene.Data<StatisticUI>,
        onSeasonClickListener: (ClickItem<SeasonEntity>) -> Unit
    ): List<Cell<*>> {
        return mutableListOf<Cell<*>>().apply {
            scene.data.seasons.forEach {
                add(
                    StatisticSeasonCell(
                        it,
                        onSeasonClickListener
                    )
                )
            }
        }
    }

    private fun mapStatistic(statistic: StatisticEntity): StatisticUI {
        // With no seasons the tabs are dropped, e.g. 0 seasons and 3 tabs give 0 tabs, which then
        // makes mapState clear the selected season.
        val tabs = if (statistic.seasons.isEmpty()) listOf() else statistic.tabs
        val seasons = statistic.seasons
        return StatisticUI(
            seasons,
            tabs
        )
    }

    private val titleItemDecoration: ItemDecoration<Cell<*>> = app.run {
        SpaceItemDecoration(
            start = dpToPx(20F).toInt(),
            top = dpToPx(20F).toInt(),
            bottom = dpToPx(20F).toInt()
        )
    }
}
