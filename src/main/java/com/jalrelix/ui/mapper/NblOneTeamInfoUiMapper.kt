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

class NblOneTeamInfoUiMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val paginationMapper: PaginationMapper,
) {

    private val titleItemDecoration = dpToPx(app, 20f).toInt().let {
        SpaceItemDecoration<Cell<*>>(it / 2, start = it)
    }
    private val firstNewsDecoration = dpToPx(app, 20f).toInt().let {
        SpaceItemDecoration<Cell<*>>(it / 2, it / 2, it, it)
    }
    private val newsDecoration = firstNewsDecoration.let {
        SpaceItemDecoration<Cell<*>>(top = it.top, start = it.start, end = it.end)
    }
    private val teamInfoDecoration = firstNewsDecoration.let {
        SpaceItemDecoration<Cell<*>>(it.top, it.top, it.start, it.end)
    }

    private val newsBannerDecoration = firstNewsDecoration.let {
        SpaceItemDecoration<Cell<*>>(top = it.top)
    }

    fun mapState() = NblOneTeamInfoViewModel.State(
        false, emptyList(),
    )

    fun getScreenView(): String {
        return app.getString(R.string.analytics_screen_view)
    }

    @Suppress("DuplicatedCode")
    fun mapState(
        teamHeader: FavoriteTeamEntity?,
        teamStatsScene: Scene<TeamStatsEntity>,
        teamSocialsScene: Scene<TeamInfoEntity>,
        teamNews: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onNewsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        click: (String) -> Unit
    ): NblOneTeamInfoViewModel.State {
        val news = teamNews.scene
        val isInitialContent = baseSceneMapper.isAllLoaders(teamStatsScene, teamSocialsScene, news)
        val isInitialError = baseSceneMapper.getErrorScene(teamStatsScene, teamSocialsScene, news)
        val content = when {
            isInitialContent -> listOf(baseSceneMapper.fullLoaderCell)
            isInitialError != null -> {
                listOf(
                    baseSceneMapper.getFullErrorCell(
                        isInitialError.error,
                        retryListener = if (isInitialError == news) {
                            onNewsRetryClicked
                        } else {
                            onRetryClicked
                        }
                    )
                )
            }
            else -> {
                mapContent(
                    baseSceneMapper.mapSceneToCell(
                        teamStatsScene,
                        error = { baseSceneMapper.getSmallErrorCell(it.error, null, onRetryClicked) },
                        success = {
                            mapTeamStats(it.data)
                        }
                    ),
                    baseSceneMapper.mapSceneToCell(
                        teamSocialsScene,
                        error = { baseSceneMapper.getSmallErrorCell(it.error, null, onRetryClicked) },
                        success = { mapTeamInfo(teamHeader, it.data, click) }
                    ),
                    teamNews.content
                )
            }
        }
        return NblOneTeamInfoViewModel.State(
            baseSceneMapper.isRefreshing(teamStatsScene, teamSocialsScene, news),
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
            addAll(teamNews.toMutableList())
        }
    }

    private fun mapHomeMediaModel(data: List<HomeMediaEntity>): List<HomeMediaUI> {
        return data.map { entity ->
            HomeMediaUI(
                id = entity.id ?: "",
                slug = entity.slug,
                title = entity.title,
                image = entity.image,
                category = entity.category,
                type = HomeMediaUI.Type.ARTICLE,
                videoId = entity.videoId,
                promotionalUrl = entity.promotionalUrl,
                promotionalUrlType = entity.promotionalUrlType
            )
        }
    }

    private fun mapTeamStats(teamStats: TeamStatsEntity): Cell<*> = TeamStatsCell(
        data = TeamStatsUi(teamStats),
        itemDecoration = teamInfoDecoration
    )

    private fun mapTeamInfo(
        parent: FavoriteTeamEntity?,
        teamInfo: TeamInfoEntity,
        teamInfoClick: (String) -> Unit
    ): Cell<*> =
        NblOneTeamsTeamInfoCell(
            data = TeamInfoUi(
                teamInfo.copy(
                    webSite = parent?.team?.website,
                    coach = parent?.team?.teamArena?.let(::listOf)
                )
            ),
            itemDecoration = teamInfoDecoration,
            onInfoClicked = teamInfoClick
        )

    private fun mapNews(
        news: List<HomeMediaEntity>,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit
    ) = mutableListOf<Cell<*>>().apply {
        if (news.isEmpty()) {
            return@apply
        }
        add(
            HomeTitleCell(
                titleRes = R.string.home_news_title,
                itemDecoration = titleItemDecoration,
            )
        )
        addAll(
            mapHomeMediaModel(news).mapIndexed { index, it ->
                HomeNewsCell(
                    data = it,
                    onMediaClickListener = onMediaClickListener,
                    itemDecoration = if (index == 0) firstNewsDecoration else newsDecoration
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
        val result = paginationMapper.mapToPageInformation(
            currentState = currentState,
            newScene = newScene,
            sumData = sumData,
            loader = { baseSceneMapper.getSmallLoaderCell("news") },
            error = { _, error ->
                baseSceneMapper.getSmallErrorCell(
                    error = error,
                    retryListener = onNewsRetryClicked
                )
            },
            map = { data -> mapNews(data, onMediaClickListener) }
        )
        return result
    }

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
