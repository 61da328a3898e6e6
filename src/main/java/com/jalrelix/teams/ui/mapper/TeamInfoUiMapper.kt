/*
 * Builds the cell list and refresh flag for the team info screen from a team scene, optional team
 * stats and a paginated news state. mapPagination folds each incoming news page into the
 * pagination state and renders it as cells through mapNews. mapState then chooses one outcome: a
 * full-screen loader, a full-screen error, or the content list of a stats cell, an optional team
 * info or error cell, and the news cells. All spacing decorations are built once from the
 * application's display density and shared by every cell that uses them.
 */
package com.jalrelix.teams.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.ui.R as HomeUIR
import com.jalrelix.home.ui.cells.HomeNewsCell
import com.jalrelix.home.ui.cells.HomeTitleCell
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamStatsEntity
import com.jalrelix.teams.ui.details.page.TeamInfoViewModel
import com.jalrelix.teams.ui.models.TeamInfoCell
import com.jalrelix.teams.ui.models.TeamInfoUi
import com.jalrelix.teams.ui.models.TeamStatsCell
import com.jalrelix.teams.ui.models.TeamStatsUi

internal class TeamInfoUiMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val paginationMapper: PaginationMapper
) {

    /**
     * 20dp is converted to pixels and truncated, and the bottom gets half of that; at density 2,
     * 20dp becomes 40px, so start is 40 and bottom is 20.
     */
    private val titleItemDecoration = SpaceItemDecoration<Cell<*>>(
        bottom = app.dpToPx(20f).toInt() / 2,
        start = app.dpToPx(20f).toInt()
    )

    private val firstNewsDecoration = SpaceItemDecoration<Cell<*>>(
        top = app.dpToPx(20f).toInt() / 2,
        bottom = app.dpToPx(20f).toInt() / 2,
        start = app.dpToPx(20f).toInt(),
        end = app.dpToPx(20f).toInt()
    )

    /**
     * Copies the first news item's spacing except the bottom, so only the first news item gets
     * extra space below it.
     */
    private val newsDecoration =  SpaceItemDecoration<Cell<*>>(
        top = firstNewsDecoration.top,
        start = firstNewsDecoration.start,
        end = firstNewsDecoration.end
    )

    /**
     * Uses the half-step top value for the bottom too, giving the stats and team info cells even
     * vertical spacing.
     */
    private val teamInfoDecoration =  SpaceItemDecoration<Cell<*>>(
        top = firstNewsDecoration.top,
        start = firstNewsDecoration.start,
        end = firstNewsDecoration.end,
        bottom = firstNewsDecoration.top
    )

    private val newsBannerDecoration =  SpaceItemDecoration<Cell<*>>(
        top = firstNewsDecoration.top
    )

    /**
     * Initial state before any data arrives: not refreshing and with no cells.
     */
    fun mapState() = TeamInfoViewModel.State(false, listOf())

    fun mapState(
        teamStats: TeamStatsEntity?,
        teamScene: Scene<TeamInfoEntity>,
        newsPage: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        click: (String?) -> Unit
    ): TeamInfoViewModel.State {
        // The full loader replaces everything only while no news is stored yet and both scenes
        // report loading; once news exists, a reload keeps the current list on screen.
        val cells =  if(newsPage.data.isEmpty() && baseSceneMapper.isAllLoaders(teamScene, newsPage.scene)) {
            listOf(baseSceneMapper.fullLoaderCell)
        } else {
            // Full-screen errors are checked only when there is no news, so a failure on a later
            // refresh does not wipe cached news.
            val nes =  if(newsPage.data.isEmpty()) {
                baseSceneMapper.getErrorScene(teamScene, newsPage.scene)
            } else null
            if(nes != null) {
                listOf(baseSceneMapper.getFullErrorCell(nes.error, onRetryClicked = onRetryClicked))
            } else {
                // Gives the team info cell on data, a small retry cell on error, or whatever
                // mapSceneToCellOrNull returns for other scenes.
                val activeCell = baseSceneMapper.mapSceneToCellOrNull(
                    teamScene,
                    mapError = { errorScene ->
                        baseSceneMapper.getSmallErrorCell(errorScene.error, null, onRetryClicked)
                    },
                    mapData = { dataScene ->
                        mapTeamInfo(dataScene.data, click)
                    }
                )
                baseSceneMapper.mapSceneToCells(
                    teamScene,
                    onRetryClicked ,
                    {
                        // newsPage.content holds the cells already built by mapPagination, so news
                        // is not mapped again here.
                        mapContent(teamStats, activeCell, newsCell = newsPage.content)
                    }
                )
            }
        }

        // The screen shows refreshing if either the news or the team scene is refreshing.
        return TeamInfoViewModel.State(
            isRefreshing = newsPage.scene.isRefreshing || teamScene.isRefreshing,
            cells = cells
        )
    }

    /**
     * Order is fixed as stats, then team info, then news. The stats cell is added even when the
     * stats are null.
     */
    private fun mapContent(teamStat: TeamStatsEntity?, cell: Cell<*>?, newsCell: List<Cell<*>>): List<Cell<*>> {
        val content =  mutableListOf<Cell<*>>().apply {
            add(mapTeamStats(teamStat))
            if(cell != null) add(cell)
            addAll(newsCell)
        }

        return content
    }

    private fun mapHomeMediaModel(data: List<HomeMediaEntity>): List<HomeMediaUI> {
        return data.map {
            HomeMediaUI(
                it.id ?: "",
                it.slug,
                it.title,
                it.image,
                it.category,
                HomeMediaUI.Type.ARTICLE,
                it.videoId,
                it.promotionalUrl,
                it.promotionalUrlType
            )
        }
    }

    private fun mapTeamStats(teamStatsEntity: TeamStatsEntity?): Cell<*> {

        return TeamStatsCell(
            TeamStatsUi(teamStatsEntity),
            teamInfoDecoration
        )
    }

    private fun mapTeamInfo(
        teamInfo: TeamInfoEntity?,
        teamInfoClick: (String?) -> Unit
    ): Cell<*>? {

        // Null team info yields no cell, and mapContent then skips it.
        return teamInfo?.let {
            TeamInfoCell(
                TeamInfoUi(teamInfo),
                teamInfoDecoration,
                teamInfoClick
            )
        }
    }

    private fun mapNews(news: List<HomeMediaEntity>, onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit): List<Cell<*>> {
        // With no news, not even the section title is shown.
        return if (news.isEmpty()) {
            listOf()
        } else {
            val cells = mutableListOf<Cell<*>>()
            cells += HomeTitleCell(
                HomeUIR.string.home_news_title,
                titleItemDecoration
            )

            // Only index 0 gets firstNewsDecoration; for three items the decorations are first,
            // news, news.
            mapHomeMediaModel(news).mapIndexed { index, item ->
                HomeNewsCell(
                    item,
                    if (index == 0) firstNewsDecoration else newsDecoration,
                    onMediaClickListener
                )
            }.run(cells::addAll)

            cells
        }
    }

    fun mapPagination(
        currentState: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        newScene: Scene<PaginationMapper.State.PageInfo<Int, List<HomeMediaEntity>>>,
        sumData: (List<HomeMediaEntity>, List<HomeMediaEntity>) -> List<HomeMediaEntity>,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit,
        onNewsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ) = paginationMapper.mapToPageInformation(
        currentState,
        newScene,
        sumData,
        {
            // Loader cell shown while the next news page loads.
            baseSceneMapper.getSmallLoaderCell("news")
        },
        { _, error: CommonErrorEntity ->
            baseSceneMapper.getSmallErrorCell(error, onRetryClicked = onNewsRetryClicked)
        },
        mapToCells = { news ->
            mapNews(news, onMediaClickListener)
        }
    )

    /**
     * Starting pagination state, beginning in Loading with empty data and cell lists.
     */
    fun defaultPage() = PaginationMapper.State<Int, List<HomeMediaEntity>>(
        Scene.Loading(),
        listOf(),
        listOf(),
        null,
        null,
        false,
        true
    )

    /**
     * Reads the analytics screen name from resources on each access.
     */
    val screenView: String get() {
        return app.getString(HomeUIR.string.analytics_screen_view)
    }
}
