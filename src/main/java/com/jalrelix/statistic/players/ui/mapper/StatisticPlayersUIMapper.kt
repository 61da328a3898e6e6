/*
 * Turns scenes of player-statistics categories into list cells for a statistics screen. The
 * no-argument mapState gives the starting state. The other mapState passes the scene and the retry
 * callback to BaseSceneMapper and supplies mapDataToCells for data scenes. Each non-null category
 * becomes one card listing up to five ranked players. A result with no cards becomes a single
 * no-data cell. The two spacing decorations are built once in init and shared by every cell this
 * mapper creates.
 */
package com.jalrelix.statistic.players.ui.mapper

import android.app.Application
import android.text.TextUtils
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.cell.CommonFullEmptyCell
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.statistic.players.core.entity.PlayerEntity
import com.jalrelix.statistic.players.core.entity.StatisticPlayersEntity
import com.jalrelix.statistic.players.ui.R
import com.jalrelix.statistic.players.ui.StatisticPlayersViewModel
import com.jalrelix.statistic.players.ui.cells.PlayerWithStatsCell
import com.jalrelix.statistic.players.ui.cells.StatisticPlayersCell
import com.jalrelix.statistic.players.ui.entity.PlayerWithStatsUI
import com.jalrelix.statistic.players.ui.entity.StatisticPlayersUI
import java.util.concurrent.atomic.AtomicInteger

class StatisticPlayersUIMapper(private val app: Application, private val baseSceneMapper: BaseSceneMapper) {

    private val statisticPlayerDecoration: ItemDecoration<Cell<*>>
    private val statisticItemPlayerDecoration: ItemDecoration<Cell<*>>

    init {
        // The 20dp value is passed twice, after two 10dp values, to space the category cards; the
        // separate 2dp decoration spaces the player rows inside a card.
        val horizontal = app.dpToPx(20f).toInt()
        statisticPlayerDecoration =
                SpaceItemDecoration(
                    app.dpToPx(10f).toInt(),
                    app.dpToPx(10f).toInt(),
                    horizontal,
                    horizontal
                )
        statisticItemPlayerDecoration =
                SpaceItemDecoration(
                    app.dpToPx(2f).toInt()
                )
    }

    /**
     * Starting state before any data arrives: a loading scene with no cells.
     */
    fun mapState() =
            StatisticPlayersViewModel.State(Scene.Loading(), emptyList())

    fun mapState(
        newScene: Scene<List<StatisticPlayersEntity>>,
        onRetryClicked: () -> Unit,
        statsClickListener: (ClickItem<StatisticPlayersUI>) -> Unit,
        isPlayerVisible: Boolean
    ): StatisticPlayersViewModel.State {
        return StatisticPlayersViewModel.State(
                newScene, baseSceneMapper.mapSceneToCells(
                scene = newScene,
                onRetryClicked = { onRetryClicked() }
        ) { dataScene ->
            mapDataToCells(dataScene, statsClickListener, isPlayerVisible)
        })
    }

    private fun mapDataToCells(
        scene: Scene.Data<List<StatisticPlayersEntity>>,
        statsClickListener: (ClickItem<StatisticPlayersUI>) -> Unit,
        isPlayerVisible: Boolean
    ): List<Cell<*>> = scene.data.mapNotNull {
        // Null categories are skipped, so they add no card; if every entry is null, the ifEmpty
        // fallback below applies.
        it ?: return@mapNotNull null
        // Both when expressions over Type must be exhaustive, so a new Type value has to be added
        // here and in valueGetter.
        val name = when (it.type) {
            StatisticPlayersEntity.Type.POINTS -> app.getString(R.string.stats_players_points)
            StatisticPlayersEntity.Type.REBOUNDS -> app.getString(R.string.stats_players_rebounds)
            StatisticPlayersEntity.Type.ASSISTS -> app.getString(R.string.stats_players_assists)
            StatisticPlayersEntity.Type.BLOCKS -> app.getString(R.string.stats_players_blocks)
            StatisticPlayersEntity.Type.STEALS -> app.getString(R.string.stats_players_steals)
            StatisticPlayersEntity.Type.POINTERS -> app.getString(R.string.stats_players_pointers)
        }

        val valueGetter: (PlayerEntity) -> Float? = { playerEntity ->
            when (it.type) {
                StatisticPlayersEntity.Type.POINTS -> playerEntity.sPointsAverage
                StatisticPlayersEntity.Type.REBOUNDS -> playerEntity.sReboundsTotalAverage
                StatisticPlayersEntity.Type.ASSISTS -> playerEntity.sAssistsAverage
                StatisticPlayersEntity.Type.BLOCKS -> playerEntity.sBlocksAverage
                StatisticPlayersEntity.Type.STEALS -> playerEntity.sStealsAverage
                StatisticPlayersEntity.Type.POINTERS -> playerEntity.sThreePointersMadeAverage
            }
        }

        // A new counter is made for each category, so ranks restart at 1 on every card.
        val playersCounter = AtomicInteger(1)
        // Only the first five players are shown, in the order the list already has.
        val playerUIs = it.players.take(5)
            .map {
                // Shortens the full name to the first initial followed by the part after the first space
                val firstChar = it.name?.substring(0, 1)
                val sname = try {
                    // For "John Smith", indexOf gives 4 and substring(4).trim() gives "Smith",
                    // joined as "J. Smith". For "Jordan", indexOf gives -1, substring throws and
                    // the catch yields "", giving "J. ". A null name gives an empty string.
                    it.name?.substring(it.name?.indexOf(" ") ?: 0)?.trim()
                } catch (e: Exception) {
                    ""
                }
                val shortName = TextUtils.join(". ", listOfNotNull(firstChar, sname))
                PlayerWithStatsUI(
                    (playersCounter.getAndIncrement().toString()),
                    shortName, it.image,
                    String.format("%.1f", valueGetter(it) ?: 0f),
                    isBold = playersCounter.get() == 2
                )
            }

        val statCell = StatisticPlayersCell(StatisticPlayersUI(
            title = name,
            image = it.teamImage,
            topPlayerImage = playerUIs.firstOrNull()?.image,
            isPlayerVisible = isPlayerVisible,
            color = it.teamColor,
            players = playerUIs.map { PlayerWithStatsCell(it, statisticItemPlayerDecoration) },
            type = it.type
        ), statisticPlayerDecoration, statsClickListener)
        statCell
    }.ifEmpty {
        listOf(
            CommonFullEmptyCell(CommonErrorEntity(app.getString(R.string.statistic_no_data)), null) {}
        )
    }

    /**
     * Screen name for analytics, read from string resources each time it is accessed.
     */
    val screenView: String get() = app.getString(R.string.analytics_screen_view)
}
