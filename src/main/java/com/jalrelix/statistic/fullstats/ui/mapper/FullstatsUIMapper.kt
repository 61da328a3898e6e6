/*
 * Builds the full-statistics screen state from a scene of player entities: first a loading state,
 * then a state whose cells come from BaseSceneMapper, which is given mapDataToCells to turn the
 * data scene into cells. Each player row gets a rank from its position, a formatted value, and a
 * top, middle or bottom decoration that depends on where it sits in the list. An empty list
 * becomes a single no-data cell. getType picks the API name of a statistic based on a conferences
 * resource flag and on average mode.
 */
package com.jalrelix.statistic.fullstats.ui.mapper

import android.app.Application

import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.cell.CommonFullEmptyCell
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.fullstats.core.entity.FullStatisticPlayerEntity
import com.jalrelix.statistic.fullstats.core.entity.StatisticType
import com.jalrelix.statistic.fullstats.ui.FullstatsViewModel
import com.jalrelix.statistic.fullstats.ui.R
import com.jalrelix.statistic.fullstats.ui.cell.FullStatisticPlayerCell
import com.jalrelix.statistic.fullstats.ui.cell.StatsCellDecoration
import com.jalrelix.statistic.fullstats.ui.entity.FullStatisticPlayerUi
import kotlin.math.roundToInt

class FullstatsUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
) {
    /**
     * These three decorations are created once and shared by every row cell; a row's position
     * decides which one it gets.
     */
    private val decorationTop = StatsCellDecoration(
        app,
        isTop = true,
    )
    private val decorationBottom = StatsCellDecoration(
        app,
        isLast = true,
    )
    private val decorationMiddle = StatsCellDecoration(
        app,
    )

    /**
     * Starting state before any data arrives: a loading scene with no cells.
     */
    fun mapState() = FullstatsViewModel.State(
        scene = Scene.Loading(),
        cells = listOf(),
    )

    fun mapState(
        newScene: Scene<List<FullStatisticPlayerEntity>>,
        onRetryClicked: () -> Unit,
        onClickListener: (ClickItem<FullStatisticPlayerUi>) -> Unit,
        isAvarage: Boolean,
        isWomen: Boolean
    ) = FullstatsViewModel.State(
        scene = newScene,
        cells = baseSceneMapper.mapSceneToCells(
            newScene,
            onRetryClicked = { onRetryClicked() },
            mapData = { dataScene ->
                mapDataToCells(dataScene, onClickListener, isAvarage, isWomen)
            },
        ),
    )

    private fun mapDataToCells(
        scene: Scene.Data<List<FullStatisticPlayerEntity>>,
        onClickListener: (ClickItem<FullStatisticPlayerUi>) -> Unit,
        isAvarage: Boolean,
        isWomen: Boolean
    ): List<Cell<*>> {
        val cells = mutableListOf<Cell<*>>()
        // The list that mapIndexed returns is not used; the loop only adds cells to the list.
        scene.data.mapIndexed { index, item ->
            val cell =  getUiData(item, index, scene.data.lastIndex, isAvarage, isWomen)
            // Index 0 is checked first, so a list with one item gets the top decoration even
            // though that item is also the last. With three items, the rows get top, middle and
            // bottom.
            when (index) {
                0 -> cells.add(FullStatisticPlayerCell(cell,  decorationTop, onClickListener))
                scene.data.lastIndex -> cells.add(FullStatisticPlayerCell(cell, decorationBottom, onClickListener))
                else -> cells.add(FullStatisticPlayerCell(cell, decorationMiddle, onClickListener))
            }
        }
        // Empty data produces one no-data cell instead of an empty list.
        if (cells.isEmpty()) {
            return listOf(
                CommonFullEmptyCell(
                    CommonErrorEntity(app.getString(R.string.statistic_no_data)),
                    null,
                    {},
                )
            )
        }
        return cells
    }

    private fun getUiData(item: FullStatisticPlayerEntity,
                          index: Int,
                          lastIndex: Int,
                          isAvarage: Boolean,
                          isWomen: Boolean): FullStatisticPlayerUi {
       with(item) {
           // Rank starts at one. In average mode the value keeps one decimal, in the default
           // locale, so 12.345 becomes "12.3". Otherwise roundToInt is used, so 12.5 becomes "13".
           // A null value is shown as 0.
           return FullStatisticPlayerUi(
               id = id,
               rank = (index + 1).toString(),
               name = name,
               image = image,
               team = team,
               isFirst = index == 0,
               isLast = index == lastIndex,
               isWomen = isWomen,
               value = if (isAvarage) {
                   "%.1f".format(value ?: 0F)
               } else {
                   (value ?: 0F).roundToInt().toString()
               },
           )
       }
    }
    /**
     * type must be the name of a StatisticType constant, because valueOf throws
     * IllegalArgumentException for any other string. A null isAverage is treated as false. With
     * conferences turned off, average mode appends "Average" to apiName.
     */
    fun getType(type: String, isAverage: Boolean?): String {
        val isConferencesEnabled = app.resources.getBoolean(R.bool.is_conferences_enabled)
        return if (isConferencesEnabled) {
            if (isAverage == true) {
                StatisticType.valueOf(type).apiNameOneAverage
            } else {
                StatisticType.valueOf(type).apiNameOne
            }
        } else {
            if (isAverage == true) {
                "${StatisticType.valueOf(type).apiName}Average"
            } else {
                StatisticType.valueOf(type).apiName
            }
        }
    }
    /**
     * Reads the screen name used for analytics from resources.
     */
    fun getScreenView() = app.getString(R.string.analytics_screen_view)
   }
