/*
 * Turns the scenes for a player's profile, the player's stats and a paged news feed into the cells
 * of a player details screen, plus a refresh flag. mapState chooses one full-screen loader, one
 * full-screen error, or a content list of profile, current stats, season-by-season stats and news
 * cells, in that order. mapPagination folds each new news page into the pagination state, and
 * mapState later appends that state's content as it stands. The spacing decorations are built once
 * in init from a 20dp unit and shared by every cell that uses them. defaultPage gives the news
 * state to start from, with a Loading scene and empty lists.
 */
package com.jalrelix.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.core.entity.NblOneTeamPlayerStatsEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.ui.cells.HomeNewsCell
import com.jalrelix.home.ui.cells.HomeTitleCell
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.utils.mapPlayerBirthDate
import com.jalrelix.teams.core.entity.TeamRoasterEntity
import com.jalrelix.teams.core.entity.TeamRoasterFullStatsEntity
import com.jalrelix.teams.core.entity.TeamRoasterStatsEntity
import com.jalrelix.teams.ui.decorator.TeamPlayerDetailsFullStatItemDecoration
import com.jalrelix.teams.ui.mapper.TeamRoasterUiMapper
import com.jalrelix.teams.ui.models.roaster.TeamRoasterDetailsCell
import com.jalrelix.teams.ui.models.roaster.TeamRoasterDetailsUi
import com.jalrelix.teams.ui.models.roaster.TeamRoasterFullStatsUi
import com.jalrelix.teams.ui.models.roaster.TeamRoasterSeasonAverageUi
import com.jalrelix.teams.ui.models.roaster.TeamRoasterSeasonTotalCell
import com.jalrelix.teams.ui.models.roaster.TeamRoasterSeasonTotalUi
import com.jalrelix.teams.ui.models.roaster.TeamRoasterStatCell
import com.jalrelix.teams.ui.models.roaster.TeamRoasterStatUi
import com.jalrelix.ui.details.players.details.NblOneTeamPlayerDetailsViewModel
import com.jalrelix.ui.models.NblOnePlayerDetailsStatsCell
import com.jalrelix.ui.models.NblOneTeamsPlayerSeasonAverageCell
import com.jalrelix.ui.models.details.NblOneTeamRoasterSeasonHeaderCell
import com.jalrelix.ui.models.details.NblOneTeamRoasterSeasonHeaderUi

class NblOneTeamPlayerDetailsUiMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val paginationMapper: PaginationMapper
) {
    private val titleItemDecoration: ItemDecoration<Cell<*>>
    private val firstNewsDecoration: ItemDecoration<Cell<*>>
    private val newsDecoration: ItemDecoration<Cell<*>>
    private val teamInfoDecoration: ItemDecoration<Cell<*>>
    private val newsBannerDecoration: ItemDecoration<Cell<*>>
    private val fullStatsDecoration: ItemDecoration<Cell<*>>
    private val seasonStatsDecoration: TeamPlayerDetailsFullStatItemDecoration

    init {
        // Spacing is 20dp converted to pixels and truncated, with half of that for vertical gaps;
        // at a density of 2.0 that gives 40px sides and 20px top and bottom.
        val sidesSpace = app.dpToPx(20f).toInt()
        val topBottomSpace = sidesSpace / 2
        titleItemDecoration =
            SpaceItemDecoration(top = topBottomSpace, start = sidesSpace)

        firstNewsDecoration = SpaceItemDecoration(
            top = topBottomSpace,
            bottom = topBottomSpace,
            start = sidesSpace,
            end = sidesSpace
        )
        // Copies values from firstNewsDecoration, so that property must be assigned first. The
        // bottom takes its top value, which equals its bottom anyway, and no top is set, so only
        // the first news card gets a gap above it.
        newsDecoration = SpaceItemDecoration(
            bottom = (firstNewsDecoration as SpaceItemDecoration<*>).top,
            start = (firstNewsDecoration as SpaceItemDecoration<*>).start,
            end = (firstNewsDecoration as SpaceItemDecoration<*>).end
        )

        // The current stats card gets the same 20dp-derived gap on all four sides as the first
        // news card.
        teamInfoDecoration = SpaceItemDecoration(
            top = (firstNewsDecoration as SpaceItemDecoration<*>).top,
            start = (firstNewsDecoration as SpaceItemDecoration<*>).start,
            end = (firstNewsDecoration as SpaceItemDecoration<*>).end,
            bottom = (firstNewsDecoration as SpaceItemDecoration<*>).top
        )
        newsBannerDecoration = SpaceItemDecoration(
            bottom = (firstNewsDecoration as SpaceItemDecoration<*>).top
        )
        // Full stats use a full sidesSpace gap above and the half gap below.
        fullStatsDecoration = SpaceItemDecoration(
            top = sidesSpace,
            bottom = (firstNewsDecoration as SpaceItemDecoration<*>).bottom
        )

        // A 1dp light grey border that the season rows use between items. mapPlayerFullStats
        // leaves it off the last row.
        val borderWidth = app.dpToPx(1f).toInt()
        val borderColor = app.getColorInt(com.jalrelix.home.ui.R.color.lightGrey)
        seasonStatsDecoration = TeamPlayerDetailsFullStatItemDecoration(
            borderWidth,
            borderColor
        )
    }

    /**
     * The initial state is not refreshing and has no cells.
     */
    fun mapState(): NblOneTeamPlayerDetailsViewModel.State {
        return NblOneTeamPlayerDetailsViewModel.State(false, emptyList())
    }

    @Suppress("LongParameterList")
    fun mapState(
        playerInfoScene: Scene<TeamRoasterEntity>,
        playerStatsScene: Scene<NblOneTeamPlayerStatsEntity>,
        newsPage: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        webClick: (String?) -> Unit,
        openStatsLegendListener: () -> Unit,
        statTypeCheckedListener: (Boolean) -> Unit,
        isTotalStatSelected: Boolean
    ): NblOneTeamPlayerDetailsViewModel.State {
        // Once some news is loaded, the loader and error states of all three scenes are skipped,
        // so the screen keeps its content instead of switching to a full-screen loader or error.
        val hasNewsData = newsPage.data.isNotEmpty()
        val isAllLoaders =
            !hasNewsData && baseSceneMapper.isAllLoaders(
                playerInfoScene,
                playerStatsScene,
                newsPage.scene
            )
        val errorScene = if (!hasNewsData) {
            baseSceneMapper.getErrorScene(
                playerInfoScene,
                playerStatsScene,
                newsPage.scene
            )
        } else {
            null
        }

        // A full loader wins over a full error, and either one replaces all content.
        val cells = when {
            isAllLoaders -> listOf(baseSceneMapper.fullLoaderCell)
            errorScene != null ->
                listOf(
                    baseSceneMapper.getFullErrorCell(errorScene.error, onRetryClicked = onRetryClicked)
                )
            else -> {
                // The profile always gives a cell. A failed scene shows a small error cell with
                // retry, and loaded data goes through mapPlayerInfo.
                val playerInfo = baseSceneMapper.mapSceneToCell(
                    playerInfoScene,
                    mapError = { errorScene ->
                        baseSceneMapper.getSmallErrorCell(errorScene.error, null, onRetryClicked)
                    }
                ) { dataScene ->
                    mapPlayerInfo(dataScene.data, webClick)
                }

                // The current stats and full stats cells both come from playerStatsScene, one from
                // currentStats and one from allStats.
                val playerStats = baseSceneMapper.mapSceneToCellOrNull(
                    playerStatsScene,
                    // A failed stats scene shows no cell.
                    mapError = { null }
                ) { dataScene ->
                    mapPlayerStats(dataScene.data.currentStats)
                }

                val playerFullStats = baseSceneMapper.mapSceneToCellOrNull(
                    playerStatsScene,
                    // A failed full stats scene shows no cell.
                    mapError = { null }
                ) { dataScene ->
                    mapPlayerFullStats(
                        dataScene.data.allStats,
                        openStatsLegendListener,
                        statTypeCheckedListener,
                        isTotalStatSelected
                    )
                }

                // newsPage.content holds the cells mapPagination produced earlier, which can be
                // the news list, a small loader or a small error.
                mapContent(playerInfo, playerStats, playerFullStats, newsPage.content)
            }
        }

        // Only the news and profile scenes drive the refresh indicator. A refreshing stats scene
        // does not set it.
        val isRefreshing = newsPage.scene.isRefreshing || playerInfoScene.isRefreshing
        return NblOneTeamPlayerDetailsViewModel.State(isRefreshing, cells)
    }

    /**
     * A null allStats gives no cell, so the full stats block is left out of the list.
     */
    private fun mapPlayerFullStats(
        allStats: TeamRoasterFullStatsEntity?,
        openStatsLegendListener: () -> Unit,
        statTypeCheckedListener: (Boolean) -> Unit,
        isTotalStatSelected: Boolean
    ): Cell<*>? {
        // Builds three parallel lists with one entry per season, in the same order. Only the last
        // entry gets no border decoration. With 3 seasons, indices 0 and 1 use
        // seasonStatsDecoration and index 2 uses null.
        return allStats?.let { stats ->
            val seasonsTotalCells = stats.seasonsStats
                .mapIndexed { index, stat ->
                    val seasonInfo = stat.total
                    // isLastItem uses the same last-index test as the decoration choice.
                    val ui = TeamRoasterSeasonTotalUi(
                        data = seasonInfo,
                        isLastItem = index == stats.seasonsStats.size - 1
                    )
                    TeamRoasterSeasonTotalCell(
                        ui,
                        decoration = if (index == stats.seasonsStats.size - 1)
                            null else
                            seasonStatsDecoration
                    )
                }

            val averages = stats.seasonsStats
                .mapIndexed { index, stat ->
                    val averageInfo = stat.average
                    val ui = TeamRoasterSeasonAverageUi(averageInfo)
                    NblOneTeamsPlayerSeasonAverageCell(
                        ui,
                        decoration = if (index == stats.seasonsStats.size - 1)
                            null else
                            seasonStatsDecoration
                    )
                }

            // The header label is the one-based position as text, so 3 seasons are labelled "1",
            // "2" and "3", each paired with that season's year.
            val headers = stats.seasonsStats
                .mapIndexed { index, seasonInfo ->
                    val ui = NblOneTeamRoasterSeasonHeaderUi(
                        index = "${index + 1}",
                        year = seasonInfo.year
                    )
                    NblOneTeamRoasterSeasonHeaderCell(
                        ui,
                        decoration = if (index == stats.seasonsStats.size - 1)
                            null else
                            seasonStatsDecoration
                    )
                }

            // The total and average lists are both built on every call. isTotalStatSelected is
            // only passed through as isChecked.
            val ui = TeamRoasterFullStatsUi(
                header = headers,
                total = seasonsTotalCells,
                average = averages,
                isChecked = isTotalStatSelected
            )
            // The legend and stat-type listeners are handed to the cell as they are.
            NblOnePlayerDetailsStatsCell(
                ui,
                fullStatsDecoration,
                openStatsLegendListener,
                statTypeCheckedListener
            )
        }
    }

    /**
     * A null playerInfo is accepted. The role falls back to NONE and every other field is null.
     */
    private fun mapPlayerInfo(playerInfo: TeamRoasterEntity?, webClick: (String?) -> Unit): Cell<*> {
        val position = TeamRoasterUiMapper.mapPlayerPosition(
            playerInfo?.role ?: TeamRoasterEntity.RoasterPosition.NONE
        )
        // The raw dob is formatted by mapPlayerBirthDate before it goes into the UI model.
        val formattedBirthDate =
            mapPlayerBirthDate(playerInfo?.dob)
        val ui = TeamRoasterDetailsUi(
            id = playerInfo?.id,
            name = playerInfo?.name,
            photo = playerInfo?.photo,
            height = playerInfo?.height,
            weight = playerInfo?.weight,
            roleStringId = position,
            number = playerInfo?.number,
            dateOfBirth = formattedBirthDate,
            placeOfBirth = playerInfo?.birthPlace,
            nationality = playerInfo?.nationality,
            facebook = playerInfo?.facebook,
            website = playerInfo?.website,
            twitter = playerInfo?.twitter,
            instagram = playerInfo?.instagram,
            youtube = playerInfo?.youtube,
            tiktok = playerInfo?.tiktok
        )
        return TeamRoasterDetailsCell(ui, webClick)
    }

    private fun mapPlayerStats(playerStats: TeamRoasterStatsEntity): Cell<*> {
        // The current stats card takes the four-sided teamInfoDecoration spacing.
        return TeamRoasterStatCell(
            TeamRoasterStatUi(playerStats),
            teamInfoDecoration
        )
    }

    /**
     * The order is fixed: profile first, then current stats and full stats only when not null,
     * then the news cells.
     */
    private fun mapContent(
        playerInfo: Cell<*>,
        playerStats: Cell<*>?,
        playerFullStats: Cell<*>?,
        newsCell: List<Cell<*>>
    ): List<Cell<*>> {
        return mutableListOf<Cell<*>>().apply {
            add(playerInfo)
            playerStats?.let { add(it) }
            playerFullStats?.let { add(it) }
            addAll(newsCell)
        }
    }

    private fun mapHomeMediaModel(data: List<HomeMediaEntity>): List<HomeMediaUI> {
        // A null id becomes an empty string. Every item is typed ARTICLE whatever its videoId or
        // promotional fields.
        return data.map { news ->
            HomeMediaUI(
                news.id.orEmpty(),
                news.slug,
                news.title,
                news.image,
                news.category,
                HomeMediaUI.Type.ARTICLE,
                news.videoId,
                news.promotionalUrl,
                news.promotionalUrlType
            )
        }
    }

    private fun mapNews(
        news: List<HomeMediaEntity>,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit
    ): List<Cell<*>> {
        // With no news, the title cell is left out too, so no empty section is shown.
        return if (news.isEmpty()) {
            emptyList()
        } else {
            mutableListOf<Cell<*>>().apply {
                // The title uses only a top and start gap.
                add(HomeTitleCell(com.jalrelix.home.ui.R.string.home_news_title, titleItemDecoration))
                val newsMedia = mapHomeMediaModel(news)
                // Only the first card gets firstNewsDecoration, with a gap above and below. Later
                // cards get just a bottom gap from newsDecoration, so they stay evenly spaced.
                newsMedia.mapIndexed { newsIndex: Int, media: HomeMediaUI ->
                    HomeNewsCell(
                        media,
                        decoration = if (newsIndex == 0) {
                            firstNewsDecoration
                        } else {
                            newsDecoration
                        },
                        onMediaClickListener
                    )
                }.let(::addAll)
            }
        }
    }

    /**
     * Merges a news page scene into currentState through paginationMapper, using sumData to join
     * old and new items. The lambdas supply a small loader cell, a small error cell with the news
     * retry, and the mapping of the data to news cells.
     */
    fun mapPagination(
        currentState: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        newScene: Scene<PaginationMapper.State.PageInfo<Int, List<HomeMediaEntity>>>,
        sumData: (List<HomeMediaEntity>, List<HomeMediaEntity>) -> List<HomeMediaEntity>,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit,
        onNewsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): PaginationMapper.State<Int, List<HomeMediaEntity>> {
        return paginationMapper.mapToPageInformation(
            currentState,
            newScene,
            sumData,
            {
                // The loader cell is created with the "news" argument.
                baseSceneMapper.getSmallLoaderCell("news")
            },
            { isLoadingMore, error ->
                baseSceneMapper.getSmallErrorCell(
                    error,
                    onRetryClicked = onNewsRetryClicked
                )
            }
        ) {
            // Receives the news list from paginationMapper and maps it with mapNews, so the title
            // and card decorations are applied on every page update.
            mapNews(it, onMediaClickListener)
        }
    }

    /**
     * The news pagination state to start from, with a Loading scene and empty lists, so mapState
     * can show loaders before any page arrives.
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

    /**
     * Read from string resources on each access.
     */
    val screenView: String
        get() = app.getString(com.jalrelix.home.ui.R.string.analytics_screen_view)
}
