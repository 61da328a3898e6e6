/*
 * Turns the scenes for a player's profile, team stats, full per-season stats and a paged news list
 * into the ordered cell list and refresh flag that the roster details screen renders. mapState
 * first decides whether the whole screen becomes one full loader or one full error, and only
 * otherwise assembles sections through mapContent. News cells are not built inside mapState:
 * mapPagination gives mapNews, along with small loader and error cells, to the pagination mapper,
 * and mapState only takes finished cells from the news state's content. Spacing decorations are
 * fields computed once from the application's display density.
 */
package com.jalrelix.teams.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.ui.R
import com.jalrelix.home.ui.cells.HomeNewsCell
import com.jalrelix.home.ui.cells.HomeTitleCell
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.core.extensions.dataOrNull
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.utils.mapPlayerBirthDate
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity
import com.jalrelix.teams.ui.decorator.TeamPlayerDetailsFullStatItemDecoration
import com.jalrelix.teams.ui.details.player.TeamsRoasterDetailsViewModel
import com.jalrelix.teams.ui.models.roaster.TeamRoasterDetailsCell
import com.jalrelix.teams.ui.models.roaster.TeamRoasterDetailsUi
import com.jalrelix.teams.ui.models.roaster.TeamRoasterFullStatsCell
import com.jalrelix.teams.ui.models.roaster.TeamRoasterFullStatsUi
import com.jalrelix.teams.ui.models.roaster.TeamRoasterSeasonAverageCell
import com.jalrelix.teams.ui.models.roaster.TeamRoasterSeasonAverageUi
import com.jalrelix.teams.ui.models.roaster.TeamRoasterSeasonHeaderCell
import com.jalrelix.teams.ui.models.roaster.TeamRoasterSeasonHeaderUi
import com.jalrelix.teams.ui.models.roaster.TeamRoasterSeasonTotalCell
import com.jalrelix.teams.ui.models.roaster.TeamRoasterSeasonTotalUi
import com.jalrelix.teams.ui.models.roaster.TeamRoasterStatCell
import com.jalrelix.teams.ui.models.roaster.TeamRoasterStatUi

class TeamRoasterDetailsUiMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val paginationMapper: PaginationMapper
) {

    /**
     * Initial state before any data arrives: not refreshing and no cells.
     */
    fun mapState() = TeamsRoasterDetailsViewModel.State(false, emptyList())

    fun mapState(
        playerInfoScene: Scene<TeamRoasterEntity>,
        playerStatsScene: Scene<TeamRoasterStatsEntity>,
        playerFullStatsScene: Scene<TeamRoasterFullStatsEntity>,
        newsPage: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        onRetryClicked: (item: ClickItem<CommonErrorEntity>) -> Unit,
        webClick: (url: String?) -> Unit,
        openStatsLegendListener: () -> Unit,
        statTypeCheckedListener: (Boolean) -> Unit,
        isTotalStatSelected: Boolean,
    ): TeamsRoasterDetailsViewModel.State {

        // The full-screen loader is only possible while no news items are loaded. Whether the
        // three scenes count as loading is decided by baseSceneMapper.isAllLoaders, and the full
        // stats scene is not passed to it.
        val loading = newsPage.data.isEmpty() && baseSceneMapper.isAllLoaders(
            playerInfoScene,
            playerStatsScene,
            newsPage.scene
        )
        // Once any news item is loaded, a failed scene can no longer replace the whole screen with
        // one error cell. Each section then handles its own failure in the content branch.
        val errorScene = if (newsPage.data.isEmpty()) baseSceneMapper.getErrorScene(
            playerInfoScene,
            playerStatsScene,
            newsPage.scene
        ) else null

        // Branch order matters: loading is tested before error, so a screen that is still loading
        // never shows the full error cell.
        val cells = when {

            loading -> {
                listOf<Cell<*>>(
                    baseSceneMapper.fullLoaderCell
                )
            }

            errorScene != null -> {
                listOf<Cell<*>>(
                    baseSceneMapper.getFullErrorCell(
                        error = errorScene.error,
                        onRetryClicked = onRetryClicked
                    )
                )
            }

            else -> {
                // Player info always yields a cell, which becomes a small error cell with retry if
                // its scene failed. Stats and full stats use mapError = { null }, so their
                // failures just drop the section.
                mapContent(
                    baseSceneMapper.mapSceneToCell(
                        scene = playerInfoScene,
                        mapError = {
                            baseSceneMapper.getSmallErrorCell(
                                it.error,
                                null,
                                onRetryClicked
                            )
                        },
                        mapData = {
                            mapPlayerInfo(it.data, webClick)
                        },
                    ),
                    baseSceneMapper.mapSceneToCellOrNull(
                        scene = playerStatsScene,
                        mapError = { null },
                        mapData = {
                            mapPlayerStats(it.data, playerInfoScene.dataOrNull)
                        }
                    ),
                    baseSceneMapper.mapSceneToCellOrNull(
                        scene = playerFullStatsScene,
                        mapError = { null },
                        mapData = {
                            mapPlayerFullStats(it.data, openStatsLegendListener, statTypeCheckedListener, isTotalStatSelected)
                        }
                    ),
                    newsPage.content
                )
            }
        }

        // Only the news and player info scenes drive the pull-to-refresh indicator. The stats
        // scenes are ignored here.
        val isRefreshing = newsPage.scene.isRefreshing || playerInfoScene.isRefreshing

        return TeamsRoasterDetailsViewModel.State(isRefreshing, cells)
    }

    /**
     * Builds three parallel lists from seasonsStats, one entry per season in the same order. Every
     * season except the last gets seasonStatsDecoration. With 3 seasons, indices 0 and 1 are
     * decorated, index 2 gets null, and only index 2 has the last-item flag set in its total UI.
     */
    private fun mapPlayerFullStats(
        fullStatsEntity: TeamRoasterFullStatsEntity?,
        openStatsLegendListener: () -> Unit,
        statTypeCheckedListener: (Boolean) -> Unit,
        isTotal: Boolean
    ): Cell<*>? {
        // No full stats data means no full stats section at all.
        if (fullStatsEntity == null) return null

        val totals = fullStatsEntity.seasonsStats.mapIndexed { index, stats ->
            TeamRoasterSeasonTotalCell(
                TeamRoasterSeasonTotalUi(stats.total, index == fullStatsEntity.seasonsStats.size - 1),
                if (index == fullStatsEntity.seasonsStats.size - 1) null else seasonStatsDecoration
            )
        }
        val averages = fullStatsEntity.seasonsStats.mapIndexed { index, stats ->
            TeamRoasterSeasonAverageCell(
                TeamRoasterSeasonAverageUi(stats.average),
                if (index == fullStatsEntity.seasonsStats.size - 1) null else seasonStatsDecoration
            )
        }
        val headers = fullStatsEntity.seasonsStats.mapIndexed { index, stats ->
            TeamRoasterSeasonHeaderCell(
                TeamRoasterSeasonHeaderUi(
                    seasonName = stats.year,
                    teamName = stats.teamName,
                ), if (index == fullStatsEntity.seasonsStats.size - 1) null else seasonStatsDecoration
            )
        }
        // isChecked mirrors isTotalStatSelected from the caller, while statTypeCheckedListener
        // reports toggles back. The cell itself keeps no selection state between mapState calls.
        return TeamRoasterFullStatsCell(
            TeamRoasterFullStatsUi(
                header = headers,
                total = totals,
                average = averages,
                isChecked = isTotal
            ), fullStatsDecoration, openStatsLegendListener, statTypeCheckedListener
        )
    }

    /**
     * Copies profile fields into the UI model. The role becomes a string resource through
     * TeamRoasterUiMapper.mapPlayerPosition, and the birth date is formatted by
     * mapPlayerBirthDate. webClick is forwarded as the cell's click handler.
     */
    private fun mapPlayerInfo(
        playerInfo: TeamRoasterEntity,
        webClick: (url: String?) -> Unit
    ): Cell<*> {
        return TeamRoasterDetailsCell(
            TeamRoasterDetailsUi(
                id = playerInfo.id,
                name = playerInfo.name,
                photo = playerInfo.photo,
                height = playerInfo.height,
                weight = playerInfo.weight,
                roleStringId = TeamRoasterUiMapper.mapPlayerPosition(playerInfo.role),
                number = playerInfo.number,
                dateOfBirth = mapPlayerBirthDate(playerInfo.dob),
                placeOfBirth = playerInfo.birthPlace,
                nationality = playerInfo.nationality,
                facebook = playerInfo.facebook,
                instagram = playerInfo.instagram,
                twitter = playerInfo.twitter,
                website = playerInfo.website,
                tiktok = playerInfo.tiktok,
                youtube = playerInfo.youtube,
            ), click = webClick
        )
    }

    private fun mapPlayerStats(
        player: TeamRoasterStatsEntity,
        playerInfo: TeamRoasterEntity?,
    ): Cell<*>? {
        // Missing player info and a teamId of "0" are treated the same way, and both hide the team
        // stats cell. For example, while the info scene has no data, dataOrNull gives null, teamId
        // falls back to "0", and null is returned.
        val teamId = playerInfo?.teamId ?: "0"
        return if (teamId == "0") {
            null
        } else {
            TeamRoasterStatCell(TeamRoasterStatUi(player), teamInfoDecoration)
        }
    }

    /**
     * Fixed section order: player info, then team stats and full stats when present, then all news
     * cells.
     */
    private fun mapContent(
        playerInfoCell: Cell<*>,
        teamStatsCell: Cell<*>?,
        fullStatsCell: Cell<*>?,
        newsCell: List<Cell<*>>
    ): List<Cell<*>> {
        return mutableListOf<Cell<*>>().apply {
            add(playerInfoCell)
            if (teamStatsCell != null) {
                add(teamStatsCell)
            }
            if (fullStatsCell != null) {
                add(fullStatsCell)
            }
            addAll(newsCell)
        }
    }

    /**
     * A null id becomes "". Every item is typed ARTICLE, even when it has a videoId.
     */
    private fun mapHomeMediaModel(data: List<HomeMediaEntity>): List<HomeMediaUI> =
        data.map {
            HomeMediaUI(
                id = it.id ?: "",
                slug = it.slug,
                title = it.title,
                backgroundImageUrl = it.image,
                category = it.category,
                contentType = HomeMediaUI.Type.ARTICLE,
                videoId = it.videoId,
                promotionalUrl = it.promotionalUrl,
                promotionalUrlType = it.promotionalUrlType
            )
        }

    private fun mapNews(
        news: List<HomeMediaEntity>,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit,
    ): List<Cell<*>> {
        // An empty page yields no cells, so the news title is not shown either.
        if (news.isEmpty()) return emptyList()
        return mutableListOf<Cell<*>>().apply {
            // The title comes first. The first news item gets firstNewsDecoration with top and
            // bottom spacing, and later items get only bottom spacing through newsDecoration.
            add(HomeTitleCell(R.string.home_news_title, titleItemDecoration))
            addAll(
                mapHomeMediaModel(news).mapIndexed { index, media ->
                    HomeNewsCell(
                        media,
                        if (index == 0) firstNewsDecoration else newsDecoration,
                        onMediaClickListener
                    )
                }
            )
        }
    }

    /**
     * Merges a new page scene into the current news state by delegating to paginationMapper.
     * sumData combines old and new items, and the lambdas supply the loader, error and item cells
     * that end up in the state's content.
     */
    fun mapPagination(
        currentState: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        newScene: Scene<PaginationMapper.State.PageInfo<Int, List<HomeMediaEntity>>>,
        sumData: (oldData: List<HomeMediaEntity>, newData: List<HomeMediaEntity>) -> List<HomeMediaEntity>,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit,
        onNewsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ) = paginationMapper.mapToPageInformation(
        currentState = currentState,
        newScene = newScene,
        sumData = sumData,
        getLoaderCell = {
            baseSceneMapper.getSmallLoaderCell("news")
        },
        getErrorCell = { _, error ->
            baseSceneMapper.getSmallErrorCell(error, onRetryClicked = onNewsRetryClicked)
        },
        mapToCells = {
            mapNews(it, onMediaClickListener)
        }

    )

    /**
     * Initial news pagination state: Scene.Loading with no items, before the first page is
     * requested.
     */
    fun defaultPage() =
        PaginationMapper.State<Int, List<HomeMediaEntity>>(
            Scene.Loading(),
            emptyList(),
            emptyList(),
            null,
            null,
            false,
            true
        )

    /**
     * Read from resources on every access, so it follows the current configuration.
     */
    val screenView: String get() = app.getString(R.string.analytics_screen_view)

    /**
     * Half of a 20dp step on top and the full step at the start. At density 2, 20dp is 40px,
     * giving top 20px and start 40px.
     */
    private val titleItemDecoration = SpaceItemDecoration<Cell<*>>(
        top = app.dpToPx(20f).toInt() / 2,
        start = app.dpToPx(20f).toInt()
    )

    /**
     * Base spacing that the decorations below reuse. They must stay declared after it, because
     * property initializers run in declaration order.
     */
    private val firstNewsDecoration = SpaceItemDecoration<Cell<*>>(
        top = app.dpToPx(20f).toInt() / 2,
        bottom = app.dpToPx(20f).toInt() / 2,
        start = app.dpToPx(20f).toInt(),
        end = app.dpToPx(20f).toInt()
    )

    /**
     * Spacing only below each item, so consecutive news cells are separated by one half step
     * rather than two.
     */
    private val newsDecoration = SpaceItemDecoration<Cell<*>>(
        bottom = firstNewsDecoration.top,
        start = firstNewsDecoration.start,
        end = firstNewsDecoration.end
    )

    /**
     * Half-step top and bottom spacing with the same side insets as news items, used for the team
     * stats cell.
     */
    private val teamInfoDecoration = SpaceItemDecoration<Cell<*>>(
        top = firstNewsDecoration.top,
        start = firstNewsDecoration.start,
        end = firstNewsDecoration.end,
        bottom = firstNewsDecoration.top
    )

    private val newsBannerDecoration = SpaceItemDecoration<Cell<*>>(
        bottom = firstNewsDecoration.top,
    )

    /**
     * A full 20dp step on top separates the full stats block from the sections above it.
     */
    private val fullStatsDecoration = SpaceItemDecoration<Cell<*>>(
        top = app.dpToPx(20f).toInt(),
        bottom = firstNewsDecoration.bottom
    )

    /**
     * A 1dp light grey border drawn on every season cell except the last, as chosen in
     * mapPlayerFullStats.
     */
    private val seasonStatsDecoration = TeamPlayerDetailsFullStatItemDecoration(
        borderWidth = app.dpToPx(1f).toInt(),
        borderColor = app.getColorInt(R.color.lightGrey)
    )
}
