/*
 * Builds the home screen's list cells from scene states for content, matches and paged news, using
 * spacing decorations that are computed once in the constructor from the Application's display
 * density. Subclasses call mapContentCells and mapMatches and pass delegates that assemble the
 * final layout. BaseSceneMapper turns loading and error scenes into small loader or error cells.
 * News pages go through mapPagination, where PaginationMapper merges the state and the accumulated
 * items are rendered by mapNews and mapHomeMediaModel.
 */
package com.jalrelix.home.ui.mapper

import android.app.Application
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.decoration.SpaceItemDecoration
import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.ui.BaseHomeViewModel
import com.jalrelix.home.ui.R
import com.jalrelix.home.ui.cells.HomeNewsCell
import com.jalrelix.home.ui.cells.HomeTitleCell
import com.jalrelix.home.ui.decorator.HomeMatchesItemDecoration
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.cell.MatchCell
import com.jalrelix.match.ui.mapper.MatchUIMapper
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper

abstract class BaseHomeUIMapper(
    val app: Application,
    val baseSceneMapper: BaseSceneMapper,
    val matchUIMapper: MatchUIMapper,
    private val paginationMapper: PaginationMapper,
    val showNblPlus: Boolean = false
) {
    /**
     * The other spacings are derived from this 20dp value in pixels: at a density of 2 it is 40px,
     * so the content-state offsets are 200px and the title uses 20px plus a start of 40px.
     */
    protected val defaultSpace = app.dpToPx(20f).toInt()
    protected val contentStateItemDecoration: ItemDecoration<Cell<*>> =
        SpaceItemDecoration(defaultSpace * 5, defaultSpace * 5)
    protected val titleItemDecoration: ItemDecoration<Cell<*>> =
        SpaceItemDecoration(defaultSpace / 2, start = defaultSpace)

    val matchDecoration: ItemDecoration<Cell<*>>
    protected val matchesItemDecoration: HomeMatchesItemDecoration
    private val firstNewsDecoration: ItemDecoration<Cell<*>>
    private val newsDecoration: ItemDecoration<Cell<*>>
    protected val newsBannerDecoration: ItemDecoration<Cell<*>>

    init {
        // Each match offset below has this padding subtracted. At density 2 with a padding of 4dp
        // (8px), the first offset is 20 - 8 = 12px and the two six-dp offsets become 4px each.
        val cellPadding = app.dpToPx(MatchCell.CELL_PADDING).toInt()

        matchesItemDecoration = HomeMatchesItemDecoration(
            app.dpToPx(90f).toInt(),
            app.getColorInt(R.color.nbl_black)
        )

        val sixDp = app.dpToPx(6f).toInt()
        matchDecoration = SpaceItemDecoration(
            defaultSpace / 2 - cellPadding,
            defaultSpace - cellPadding,
            sixDp - cellPadding,
            sixDp - cellPadding
        )

        firstNewsDecoration = SpaceItemDecoration(
            defaultSpace / 2,
            defaultSpace / 2,
            defaultSpace,
            defaultSpace
        )
        // The casts hold because firstNewsDecoration is built as a SpaceItemDecoration just above,
        // so this block must stay after it. Only top, start and end are copied, and the omitted
        // side falls back to SpaceItemDecoration's default, so later news cells differ from the
        // first only there.
        newsDecoration = SpaceItemDecoration(
            top = (firstNewsDecoration as SpaceItemDecoration<*>).top,
            start = (firstNewsDecoration as SpaceItemDecoration<*>).start,
            end = (firstNewsDecoration as SpaceItemDecoration<*>).end
        )
        // The banner keeps only the news top offset and leaves every other side at its default.
        newsBannerDecoration = SpaceItemDecoration(
            top = (firstNewsDecoration as SpaceItemDecoration<*>).top
        )
    }

    /**
     * Gives an initial state with a false flag and no cells.
     */
    fun mapState(): BaseHomeViewModel.State {
        return BaseHomeViewModel.State(
            false, emptyList()
        )
    }

    fun mapContentCells(
        contentScene: Scene<HomeContentEntity>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        contentDelegate: (Cell<*>?, HomeContentEntity?) -> List<Cell<*>>
    ): List<Cell<*>> {
        // Each branch calls contentDelegate exactly once. Loading and error pass a small state
        // cell with null data, and the data branch passes a null cell with the loaded entity, so
        // the delegate decides the final list.
        return baseSceneMapper.mapSceneToCells(
            contentScene,
            {
                contentDelegate(
                    baseSceneMapper.getSmallLoaderCell(
                        "content",
                        contentStateItemDecoration
                    ), null
                )
            },
            { errorScene ->
                contentDelegate(
                    baseSceneMapper.getSmallErrorCell(
                        errorScene.error,
                        contentStateItemDecoration,
                        onRetryClicked
                    ), null
                )
            },
            { dataScene ->
                contentDelegate.invoke(null, dataScene.data)
            })
    }

    /**
     * A fresh news pagination state starts as Loading with empty lists at page 0.
     */
    fun defaultPage(): PaginationMapper.State<Int, List<HomeMediaEntity>> =
        PaginationMapper.State(Scene.Loading(), emptyList(), emptyList(), 0, null, false, true)

    fun mapPagination(
        currentState: PaginationMapper.State<Int, List<HomeMediaEntity>>,
        newScene: Scene<PaginationMapper.State.PageInfo<Int, List<HomeMediaEntity>>>,
        sumData: (List<HomeMediaEntity>, List<HomeMediaEntity>) -> List<HomeMediaEntity>,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit,
        onNewsRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): PaginationMapper.State<Int, List<HomeMediaEntity>> {
        // Unlike content, the news loader and error cells get no decoration here. Data pages are
        // rendered by mapNews with the caller's click listener.
        return paginationMapper.mapToPageInformation(currentState,
            newScene,
            sumData,
            { baseSceneMapper.getSmallLoaderCell("news") },
            { _, error -> baseSceneMapper.getSmallErrorCell(error, onRetryClicked = onNewsRetryClicked) }
        ) { mapNews(it, onMediaClickListener) }
    }

    protected fun mapMatches(
        matchesScene: Scene<List<MatchEntity>>,
        isLoggedIn: Boolean,
        matchClicksHandler: MatchClicksHandler,
        onMatchesRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit,
        delegate: (List<MatchCell>, Int) -> Cell<*>
    ): Cell<*>? {
        // Returns a single cell, or null, for the matches section. The data branch is handled by
        // BaseHomeUIMapperMapMatchesClosure3, which receives the delegate, this mapper, the login
        // flag and the click handler.
        return baseSceneMapper.mapSceneToCellOrNull(
            matchesScene,
            { baseSceneMapper.getSmallLoaderCell("matches") },
            { baseSceneMapper.getSmallErrorCell(it.error, null, onMatchesRetryClicked) },
            BaseHomeUIMapperMapMatchesClosure3(delegate, this, isLoggedIn, matchClicksHandler)
        )
    }

    // Prefers the first live match, then the first upcoming one, otherwise the last match.
    fun getPositionOfCurrentMatch(matches: List<MatchEntity>): Int {
        val live = matches.indexOfFirst { it.status == MatchEntity.Status.LIVE }
        if (live >= 0) return live
        val start = matches.indexOfFirst { it.status == MatchEntity.Status.PRE_GAME }
        if (start >= 0) return start
        // For [PRE_GAME, LIVE] the result is 1 from the live check. For an empty list lastIndex is
        // -1, so -1 is returned.
        val end = matches.lastIndex
        return end
    }

    private fun mapNews(
        news: List<HomeMediaEntity>,
        onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit
    ): List<Cell<*>> {
        // An empty page yields no title cell either, so the news section disappears entirely.
        return if (news.isEmpty()) {
            emptyList()
        } else {
            mutableListOf<Cell<*>>().also { output ->
                output.add(
                    HomeTitleCell(R.string.home_news_title, titleItemDecoration)
                )
                // Only index 0 gets firstNewsDecoration, so the first article is spaced
                // differently from the rest.
                mapHomeMediaModel(news).forEachIndexed { index, homeMedia ->
                    output.add(
                        HomeNewsCell(
                            homeMedia,
                            if (index == 0) firstNewsDecoration
                            else newsDecoration,
                            onMediaClickListener
                        )
                    )
                }
            }
        }
    }

    protected fun mapHomeMediaModel(data: List<HomeMediaEntity>): List<HomeMediaUI> {
        return data.map {
            // A null id is replaced by an empty string, and the other fields pass through
            // unchanged except type.
            HomeMediaUI(
                it.id ?: "",
                it.slug,
                it.title,
                it.image,
                it.category,
                mapType(it.type),
                it.videoId,
                it.promotionalUrl,
                it.promotionalUrlType
            )
        }
    }

    /**
     * Only the exact, case-sensitive string "Video" maps to VIDEO. "News", null and any other
     * value all become ARTICLE.
     */
    private fun mapType(type: String?): HomeMediaUI.Type = when (type) {
        "Video" -> HomeMediaUI.Type.VIDEO
        "News" -> HomeMediaUI.Type.ARTICLE
        else -> HomeMediaUI.Type.ARTICLE
    }

    /**
     * Returns the analytics screen-view name from string resources.
     */
    fun getScreenView() = app.getString(R.string.analytics_screen_view)
}
