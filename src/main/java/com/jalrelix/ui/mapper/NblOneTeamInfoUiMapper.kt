/*
 * Builds the screen state for a team page from three sources: team stats, team info and a paged
 * news list. mapState checks the three scenes together and shows either one full-screen loader,
 * one full-screen error, or the stats cell, info cell and news cells in that order, plus a
 * refreshing flag. The news cells are built beforehand by mapPagination, which hands page merging
 * to PaginationMapper. mapState then reads the resulting state's scene and content. defaultPage
 * gives the first pagination state, and all spacing comes from decorations built once from 20dp.
 */
package com.jalrelix.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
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
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.teams.core.entity.FavoriteTeamEntity
import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.core.entity.TeamStatsEntity
import com.jalrelix.teams.ui.models.TeamInfoUi
import com.jalrelix.teams.ui.models.TeamStatsCell
import com.jalrelix.teams.ui.models.TeamStatsUi
import com.jalrelix.ui.details.info.NblOneTeamInfoViewModel
import com.jalrelix.ui.models.NblOneTeamsTeamInfoCell

internal class NblOneTeamInfoUiMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val paginationMapper: PaginationMapper,
) {

    /**
     * The base size is 20dp converted to whole pixels, and half of it is used as the smaller gap;
     * for example, 60px gives 30 and 60.
     */
    private val titleItemDecoration = app.dpToPx(20f).toInt().let {
        SpaceItemDecoration<Cell<*>>(it / 2, start = it)
    }
    private val firstNewsDecoration = app.dpToPx(20f).toInt().let {
        SpaceItemDecoration<Cell<*>>(it / 2, it / 2, it, it)
    }
    /**
     * Copies only the top, start and end of firstNewsDecoration and leaves the other sides at
     * their defaults; used for every news card after the first one.
     */
    private val newsDecoration = firstNewsDecoration.let {
        SpaceItemDecoration<Cell<*>>(top = it.top, start = it.start, end = it.end)
    }
    /**
     * Shared by the stats cell and the info cell; passes firstNewsDecoration's top value twice,
     * then its start and end.
     */
    private val teamInfoDecoration = firstNewsDecoration.let {
        SpaceItemDecoration<Cell<*>>(it.top, it.top, it.start, it.end)
    }

    /**
     * Keeps only the top spacing of firstNewsDecoration.
     */
    private val newsBannerDecoration = firstNewsDecoration.let {
        SpaceItemDecoration<Cell<*>>(top = it.top)
    }

    /**
     * Empty starting state: not refreshing and no cells.
     */
    fun mapState() = NblOneTeamInfoViewModel.State(
        false, emptyList(),
    )

    fun getScreenView(): String {
        return app.getString(R.string.analytics_screen_view)
    }

    @Suppress("DuplicatedCode")
    fun mapState(
        team: FavoriteTeamEntity?,
        teamStats: Scene<TeamStatsEntity>,
        teamSocials: Scene<TeamInfoEntity>,
        teamNews: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onNewsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onOpenWebClickListener: (String?) -> Unit
    ): NblOneTeamInfoViewModel.State {
        val news = teamNews.scene
        // The all-loading check runs before the error check, so while all three scenes are loading
        // the full loader wins over any error.
        val isInitialContent = baseSceneMapper.isAllLoaders(teamStats, teamSocials, news)
        val isInitialError = baseSceneMapper.getErrorScene(teamStats, teamSocials, news)
        val content = when {
            isInitialContent -> listOf(baseSceneMapper.fullLoaderCell)
            // The retry callback is chosen by comparing the error scene with the news scene, so a
            // news failure gets the news retry and any other failure gets the general one.
            isInitialError != null -> {
                listOf(
                    baseSceneMapper.getFullErrorCell(
                        isInitialError.error,
                        onRetryClicked = if (isInitialError == news) {
                            onNewsRetryClicked
                        } else {
                            onRetryClicked
                        }
                    )
                )
            }
            else -> {
                // Here stats and info are mapped separately, so one can show its data while the
                // other shows a small error cell with the general retry. The news content is
                // already a list of cells.
                mapContent(
                    baseSceneMapper.mapSceneToCell(
                        teamStats,
                        mapError = { baseSceneMapper.getSmallErrorCell(it.error, null, onRetryClicked) },
                        mapData = {
                            mapTeamStats(it.data)
                        }
                    ),
                    baseSceneMapper.mapSceneToCell(
                        teamSocials,
                        mapError = { baseSceneMapper.getSmallErrorCell(it.error, null, onRetryClicked) },
                        mapData = { mapTeamInfo(team, it.data, onOpenWebClickListener) }
                    ),
                    teamNews.content
                )
            }
        }
        // The refreshing flag comes from the same three scenes, whichever content branch was
        // taken.
        return NblOneTeamInfoViewModel.State(
            baseSceneMapper.isRefreshing(teamStats, teamSocials, news),
            content
        )
    }

    private fun mapContent(
        teamStatsCell: Cell<*>,
        teamInfoCell: Cell<*>,
        teamNews: List<Cell<*>>
    ): List<Cell<*>> {
        return mutableListOf<Cell<*>>().apply {
            add(teamStatsCell)
            add(teamInfoCell)
            // News cells always come after the stats and info cells, and the list is empty when
            // there is no news.
            addAll(teamNews.toMutableList())
        }
    }

    private fun mapHomeMediaModel(data: List<HomeMediaEntity>): List<HomeMediaUI> {
        // A null id becomes an empty string, and every item is marked ARTICLE, even when a videoId
        // is present.
        return data.map { entity ->
            HomeMediaUI(
                id = entity.id ?: "",
                slug = entity.slug,
                title = entity.title,
                backgroundImageUrl = entity.image,
                category = entity.category,
                contentType = HomeMediaUI.Type.ARTICLE,
                videoId = entity.videoId,
                promotionalUrl = entity.promotionalUrl,
                promotionalUrlType = entity.promotionalUrlType
            )
        }
    }

    private fun mapTeamStats(teamStats: TeamStatsEntity): Cell<*> = TeamStatsCell(
        data = TeamStatsUi(teamStats),
        decoration = teamInfoDecoration
    )

    /**
     * The website and arena from the favorite team replace the values in teamInfo. When parent or
     * its team is null, both become null, and the arena is wrapped in a one-item list.
     */
    private fun mapTeamInfo(
        parent: FavoriteTeamEntity?,
        teamInfo: TeamInfoEntity,
        teamInfoClick: (String?) -> Unit
    ): Cell<*> =
        NblOneTeamsTeamInfoCell(
            data = TeamInfoUi(
                teamInfo.copy(
                    websiteLink = parent?.team?.website,
                    clubArena = parent?.team?.teamArena?.let(::listOf)
                )
            ),
            decoration = teamInfoDecoration,
            click = teamInfoClick
        )

    private fun mapNews(
        news: List<HomeMediaEntity>,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit
    ) = mutableListOf<Cell<*>>().apply {
        // With no news items, no title cell is added either, so the section vanishes entirely.
        if (news.isEmpty()) {
            return@apply
        }
        add(
            HomeTitleCell(
                data = R.string.home_news_title,
                decoration = titleItemDecoration,
            )
        )
        // Only the item at index 0 gets firstNewsDecoration; for example, with three items the
        // decorations are first, news, news.
        addAll(
            mapHomeMediaModel(news).mapIndexed { index, it ->
                HomeNewsCell(
                    data = it,
                    onClickListener = onMediaClickListener,
                    decoration = if (index == 0) firstNewsDecoration else newsDecoration
                )
            }
        )
    }

    @Suppress("DuplicatedCode")
    fun mapPagination(
        currentState: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        newScene: Scene<PaginationMapper.State.PageInfo<Int, List<HomeMediaEntity>>>,
        sumData: (List<HomeMediaEntity>, List<HomeMediaEntity>) -> List<HomeMediaEntity>,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit,
        onNewsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
    ): PaginationMapper.State<Int, List<HomeMediaEntity>> {
        // PaginationMapper merges the new page into currentState using sumData. Loader cells are
        // tagged "news", error cells use the news retry, and the merged entities are turned into
        // cells through mapNews.
        val result = paginationMapper.mapToPageInformation(
            currentState = currentState,
            newScene = newScene,
            sumData = sumData,
            getLoaderCell = { baseSceneMapper.getSmallLoaderCell("news") },
            getErrorCell = { _, error ->
                baseSceneMapper.getSmallErrorCell(
                    error = error,
                    onRetryClicked = onNewsRetryClicked
                )
            },
            mapToCells = { data -> mapNews(data, onMediaClickListener) }
        )
        return result
    }

    /**
     * The starting page state is in Loading with empty lists and null values, so mapState shows
     * loading for news until the first page arrives.
     */
    fun defaultPage(): PaginationMapper.State<Int, List<HomeMediaEntity>> = PaginationMapper.State(
        Scene.Loading(),
        emptyList(),
        emptyList(),
        null,
        null,
        false,
        true
    )
}
