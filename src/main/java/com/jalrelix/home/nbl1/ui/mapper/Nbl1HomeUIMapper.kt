/*
 * Builds the ordered list of home-screen cells for the NBL1 home and wraps it in a
 * BaseHomeViewModel.State together with a refreshing flag. mapState is the entry point. It shows
 * only a full-screen loader until a conference is selected. After that it builds two Storyly
 * models and an optional matches cell inside the mapContentCells callback, then hands them to
 * mapContent. mapContent fixes the vertical order of sections and splices the Storyly cards and an
 * ad banner into the already-mapped news cells. All click and Storyly lifecycle callbacks are
 * passed through unchanged to the cells or UI models that fire them.
 */
package com.jalrelix.home.nbl1.ui.mapper

import android.app.Application
import android.view.View
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.conferences.core.entity.ConferenceEntity.ConferenceType
import com.jalrelix.conferences.core.entity.ConferenceEntity.DivisionType
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.nbl1.ui.R
import com.jalrelix.home.nbl1.ui.cells.Nbl1HomeMatchesCell
import com.jalrelix.home.nbl1.ui.entity.Nbl1HomeMatchesUI
import com.jalrelix.home.ui.BaseHomeViewModel
import com.jalrelix.home.ui.cells.HomeHeroMediaCell
import com.jalrelix.home.ui.cells.HomeHeroMediasCell
import com.jalrelix.home.ui.cells.HomeStorylyCardsCell
import com.jalrelix.home.ui.cells.HomeStorylyCirclesCell
import com.jalrelix.home.ui.cells.HomeTitleCell
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.home.ui.entity.HomeStorylyUI
import com.jalrelix.home.ui.mapper.BaseHomeUIMapper
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.common_ads.cells.BannerCell
import com.jalrelix.nbl.common_ads.cells.BannerUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.entity.VideosWithCategoryUI
import com.jalrelix.video.ui.mapper.VideoUIMapper

/**
 * Extends BaseHomeUIMapper, which supplies the baseSceneMapper, matchUIMapper, app, showNblPlus
 * and decoration members used below; videoUIMapper is kept only to build the highlights row.
 */
class Nbl1HomeUIMapper(
    app: Application,
    baseSceneMapper: BaseSceneMapper,
    matchUIMapper: MatchUIMapper,
    private val videoUIMapper: VideoUIMapper,
    paginationMapper: PaginationMapper
) : BaseHomeUIMapper(app, baseSceneMapper, matchUIMapper, paginationMapper, true) {

    /**
     * Pure mapping from the current scenes and flags to a screen state; it holds no state of its
     * own, so calling it again with the same inputs rebuilds an equivalent cell list.
     */
    fun mapState(
        conference: SelectedConferenceEntity?,
        contentScene: Scene<HomeContentEntity>,
        matchesScene: Scene<List<MatchEntity>>,
        newsPage: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        isLoggedIn: Boolean,
        storylyIndex: Int,
        storylyCircleScene: Scene<Int>,
        storylyCardScene: Scene<Int>,
        userId: String?,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit,
        onVideoClickListener: (ClickItem<VideoUI>) -> Unit,
        onSeeMoreClickListener: (ClickItem<VideosWithCategoryUI>) -> Unit,
        matchClicksHandler: MatchClicksHandler,
        onSeeAllGamesClicked: (View) -> Unit,
        onDivisionTypeChanged: (Boolean) -> Unit,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        onStorylyCircleLoading: () -> Unit,
        onStorylyCircleLoaded: (Int) -> Unit,
        onStorylyCircleLoadFailed: () -> Unit,
        onStorylyCardLoading: () -> Unit,
        onStorylyCardLoaded: (Int) -> Unit,
        onStorylyCardLoadFailed: () -> Unit
    ): BaseHomeViewModel.State {
        // A null conference short-circuits everything: no scene is inspected, isRefreshing is
        // forced to false and the only cell is the full loader.
        conference ?: return BaseHomeViewModel.State(
            isRefreshing = false,
            cells = listOf(baseSceneMapper.fullLoaderCell)
        )
        // The refreshing flag is derived from three scenes together: home content, matches and the
        // news page's own scene.
        return BaseHomeViewModel.State(
            isRefreshing = baseSceneMapper.isRefreshing(
                contentScene, matchesScene, newsPage.scene
            ),
            cells = mapContentCells(contentScene, onRetryClicked) { emptyStateCell, content ->
                val storylyCircles = mapStoryly(
                    scene = storylyCircleScene,
                    storylyIndex = storylyIndex,
                    storylyId = app.getString(R.string.storyly_circles_id),
                    userId = userId,
                    type = "storyly_circle",
                    onStorylyLoading = onStorylyCircleLoading,
                    onStorylyLoaded = onStorylyCircleLoaded,
                    onStorylyLoadFailed = onStorylyCircleLoadFailed,
                    onRetryClicked = onRetryClicked
                )
                // Both Storyly rows share the same storylyIndex and userId; only the
                // string-resource id, the type tag used for the loader cell and the lifecycle
                // callbacks differ.
                val storylyCards = mapStoryly(
                    scene = storylyCardScene,
                    storylyIndex = storylyIndex,
                    storylyId = app.getString(R.string.storyly_cards_id),
                    userId = userId,
                    type = "storyly_card",
                    onStorylyLoading = onStorylyCardLoading,
                    onStorylyLoaded = onStorylyCardLoaded,
                    onStorylyLoadFailed = onStorylyCardLoadFailed,
                    onRetryClicked = onRetryClicked
                )
                // This is null for NBL2022 conferences, and mapContent then simply leaves the
                // matches section out.
                val matchesCell = mapMatches(
                    matchesScene = matchesScene,
                    conference = conference,
                    isLoggedIn = isLoggedIn,
                    matchClicksHandler = matchClicksHandler,
                    onSeeAllGamesClicked = onSeeAllGamesClicked,
                    onDivisionTypeChanged = onDivisionTypeChanged,
                    onMatchesRetryClicked = onRetryClicked
                )
                // The state cell supplied by mapContentCells and the pre-mapped news cells from
                // the pagination state are both placed by mapContent, not here.
                return@mapContentCells mapContent(
                    contentStateCell = emptyStateCell,
                    content = content,
                    isLoggedIn = isLoggedIn,
                    matchesCell = matchesCell,
                    newsCells = newsPage.content,
                    storylyCircles = storylyCircles,
                    storylyCards = storylyCards,
                    onMediaClickListener = onMediaClickListener,
                    onVideoClickListener = onVideoClickListener,
                    onSeeMoreClickListener = onSeeMoreClickListener
                )
            }
        )
    }

    /**
     * Section order is Storyly circles, content state cell, heroes, matches, highlights, then news
     * with the Storyly cards and banner inserted; a null content still yields the circles cell
     * plus the news cells.
     */
    private fun mapContent(
        contentStateCell: Cell<*>?,
        content: HomeContentEntity?,
        isLoggedIn: Boolean,
        matchesCell: Cell<*>?,
        newsCells: List<Cell<*>>,
        storylyCircles: HomeStorylyUI,
        storylyCards: HomeStorylyUI,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit,
        onVideoClickListener: (ClickItem<VideoUI>) -> Unit,
        onSeeMoreClickListener: (ClickItem<VideosWithCategoryUI>) -> Unit
    ): List<Cell<*>> = mutableListOf<Cell<*>>().apply {
        // The circles cell is added unconditionally as the first item; its visibility is carried
        // inside the HomeStorylyUI rather than decided here.
        add(HomeStorylyCirclesCell(storylyCircles, null))
        contentStateCell?.let { add(it) }
        // The non-null assertion on content below depends on this check, because a null content
        // makes isNullOrEmpty true and skips the block.
        if (content?.heros.isNullOrEmpty().not()) {
            add(
                HomeHeroMediasCell(
                    ui = mapHomeMediaModel(content!!.heros)
                        .map { HomeHeroMediaCell(it, onMediaClickListener) }
                )
            )
        }
        matchesCell?.let { add(it) }
        // As with heroes, the assertion below relies on this check; the row's content type id is
        // taken from the first highlight only.
        if (content?.highlights.isNullOrEmpty().not()) {
            add(
                videoUIMapper.mapCategory(
                    null,
                    contentTypeId = content!!.highlights.firstOrNull()?.contentTypeId,
                    categoryTitle = app.getString(com.jalrelix.home.ui.R.string.home_highlights),
                    videos = content.highlights,
                    isLoggedIn = isLoggedIn,
                    onVideoClicked = onVideoClickListener,
                    onSeeMoreClicked = onSeeMoreClickListener
                )
            )
        }

        // The title cell is included only when the cards model is visible, whereas the cards cell
        // itself is always included, so the group has one or two cells.
        val storylyCardsCell = listOfNotNull(
            storylyCards.takeIf { it.isVisible }?.let {
                HomeTitleCell(
                    data = R.string.home_storyly_title,
                    decoration = titleItemDecoration
                )
            }, HomeStorylyCardsCell(storylyCards, null)
        )
        // Storyly cards are inserted at index 7 first, then the banner at index 3
        val newsCellsMutable = newsCells.toMutableList()
        // The size check keeps addAll within bounds. For example, with 10 news cells the cards go
        // in at index 7, and the banner added next at index 3 shifts them to index 8; with exactly
        // 7 cells they are appended at the end.
        if (newsCellsMutable.size >= 7) newsCellsMutable.addAll(7, storylyCardsCell)
        // With 3 to 6 news cells only the banner is added, without the Storyly cards. With exactly
        // 3 cells the banner is appended last, and with fewer than 3 neither is added.
        if (newsCellsMutable.size >= 3) {
            newsCellsMutable.add(
                3,
                BannerCell(BannerUI(R.string.home_banner_id), newsBannerDecoration)
            )
        }
        addAll(newsCellsMutable)
    }

    /**
     * Returns a single composite cell holding one MatchCell per match (or the scene's loader/error
     * cells), plus the division toggle state and the position to scroll to.
     */
    private fun mapMatches(
        matchesScene: Scene<List<MatchEntity>>,
        conference: SelectedConferenceEntity,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler,
        onSeeAllGamesClicked: (View) -> Unit,
        onDivisionTypeChanged: (Boolean) -> Unit,
        onMatchesRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): Cell<*>? {
        // NBL2022 conferences get no matches section at all.
        if (conference.type == ConferenceType.NBL2022) return null
        // The position is written inside the mapping block below and read afterwards when building
        // Nbl1HomeMatchesUI. It keeps its default of 0 unless mapSmallSceneToCells runs that block
        // during the call with a non-empty match list.
        var selectedMatchPosition = 0
        return Nbl1HomeMatchesCell(
            ui = Nbl1HomeMatchesUI(
                cells = baseSceneMapper.mapSmallSceneToCells(
                    scene = matchesScene,
                    id = "matches",
                    onRetryClicked = onMatchesRetryClicked
                ) {
                    // An empty match list yields no cells and leaves selectedMatchPosition at 0.
                    val matches = it.data
                    if (matches.isEmpty()) {
                        emptyList()
                    } else {
                        selectedMatchPosition = getPositionOfCurrentMatch(matches)
                        // Each match is mapped with box scores and highlights enabled and with the
                        // shared click handler, so every cell routes clicks to the same
                        // matchClicksHandler.
                        matches.map { match ->
                            MatchCell(
                                data = matchUIMapper.mapMatch(
                                    match = match,
                                    showBoxScoresAndHighlights = true,
                                    isLoggedIn = isLoggedIn,
                                    matchClicksHandler = matchClicksHandler,
                                    showNblPlus = showNblPlus
                                ),
                                decoration = matchDecoration,
                                onClickListener = matchClicksHandler.onMatchClickListener
                            )
                        }
                    }
                },
                isMenSelected = when (conference.divisionType!!) {
                    // The assertion means the conference must carry a divisionType here, or a
                    // NullPointerException is thrown; MEN selects the men's toggle and WOMEN
                    // clears it.
                    DivisionType.MEN -> true
                    DivisionType.WOMEN -> false
                },
                selectedMatchPosition = selectedMatchPosition,
                onSeeAllGamesClicked = onSeeAllGamesClicked,
                onDivisionTypeChanged = onDivisionTypeChanged
            ),
            itemDecoration = matchesItemDecoration
        )
    }

    /**
     * Combines the Storyly configuration with the load scene: the scene's Int is treated as a
     * loaded item count that controls visibility, and the scene state also supplies an optional
     * loader or error cell.
     */
    private fun mapStoryly(
        scene: Scene<Int>,
        storylyIndex: Int,
        storylyId: String,
        userId: String?,
        type: String,
        onStorylyLoading: () -> Unit,
        onStorylyLoaded: (storylyCircleSize: Int) -> Unit,
        onStorylyLoadFailed: () -> Unit,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): HomeStorylyUI {
        // One small loader cell, tagged with the type string, is shared by the loading mapper and
        // both closure-based mappers.
        val emptyCell = baseSceneMapper.getSmallLoaderCell(type, decoration = null)
        // isVisible is true while loading or after an error and false only for a data scene
        // holding 0, so Data(5) shows the row and Data(0) hides it. The listOfNotNull wrapper
        // turns a null mapping result into an empty stateCells list.
        return HomeStorylyUI(
            index = storylyIndex,
            id = storylyId,
            // Fallback user id when nobody is signed in
            userId = userId ?: "1",
            isVisible = when (scene) {
                is Scene.Data -> scene.data != 0
                is Scene.Error, is Scene.Loading -> true
            },
            stateCells = listOfNotNull(
                baseSceneMapper.mapSceneToCellOrNull(
                    scene = scene,
                    mapLoading = { emptyCell },
                    mapError = Nbl1HomeUIMapperMapStorylyStateCellClosure2(emptyCell, this, onRetryClicked),
                    mapData = Nbl1HomeUIMapperMapStorylyStateCellClosure3(emptyCell)
                )
            ),
            onStorylyLoading = onStorylyLoading,
            onStorylyLoaded = onStorylyLoaded,
            onStorylyLoadFailed = onStorylyLoadFailed
        )
    }
}
