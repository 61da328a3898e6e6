/*
 * Builds the play-by-play screen state for a match: the initial state, paginated lists of play
 * cells, and a chart of score differences. The second mapState takes both page states, derives the
 * refreshing flag from them and builds the chart from the scoring plays page. mapPagination hands
 * merging and scene handling to PaginationMapper, supplying its own error cell and cell mapping.
 * Every cell that gets a decoration shares the single decoration instance held by the mapper.
 */
package com.jalrelix.matchcenter.playbyplay.ui

import android.app.Application
import androidx.core.graphics.ColorUtils
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity
import com.jalrelix.matchcenter.playbyplay.ui.cell.PlayByPlayCell
import com.jalrelix.matchcenter.playbyplay.ui.decoration.PlayByPlayItemDecoration
import com.jalrelix.matchcenter.playbyplay.ui.entity.PlayByPlayChartItemUI
import com.jalrelix.matchcenter.playbyplay.ui.entity.PlayByPlayChartUI
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import kotlin.math.abs

class MatchCenterPlayByPlayUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val paginationMapper: PaginationMapper
) {
    /**
     * Built once per mapper: a 1dp divider tinted with alpha 25 of 255, about 10% opacity, and
     * 10dp spacing on all four sides.
     */
    private val playByPlayItemDecoration = kotlin.run {
        val dividerColor = ColorUtils.setAlphaComponent(app.getColorInt(R.color.warmGreyTwo), 25)
        val bottomSpacing = app.dpToPx(10f).toInt()
        val dividerHeight = app.dpToPx(1f).toInt()
        PlayByPlayItemDecoration(
            dividerHeight = dividerHeight,
            bkgColorInt = dividerColor,
            top = bottomSpacing,
            bottom = bottomSpacing,
            start = bottomSpacing,
            end = bottomSpacing
        )
    }

    /**
     * Initial state: first tab, no chart, and both pages in Loading with empty data, while
     * isRefreshing stays false.
     */
    fun mapState(match: MatchEntity?): MatchCenterPlayByPlayViewModel.State {
        return MatchCenterPlayByPlayViewModel.State(
            match = match,
            selectedTabIndex = 0,
            isRefreshing = false,
            allPlaysPage = defaultPage(),
            scoringPlaysPage = defaultPage(),
            chart = null
        )
    }

    fun mapState(
        match: MatchEntity?,
        selectedTabIndex: Int,
        allPlaysPage: PaginationMapper.State<Int, List<PlayByPlayEntity>>,
        scoringPlaysPage: PaginationMapper.State<Int, List<PlayByPlayEntity>>
    ): MatchCenterPlayByPlayViewModel.State {
        // True while either page is still loading, so a loaded all-plays page with a loading
        // scoring page still counts as refreshing.
        val refreshing = allPlaysPage.scene is Scene.Loading || scoringPlaysPage.scene is Scene.Loading
        return MatchCenterPlayByPlayViewModel.State(
            match = match,
            selectedTabIndex = selectedTabIndex,
            isRefreshing = refreshing,
            allPlaysPage = allPlaysPage,
            scoringPlaysPage = scoringPlaysPage,
            chart = mapChart(scoringPlaysPage.data.takeIf(List<PlayByPlayEntity>::isNotEmpty))
        )
    }

    /**
     * Page state before any data arrives: Loading scene, no current or next page, and
     * scroll-driven pagination switched off.
     */
    fun defaultPage() = PaginationMapper.State<Int, List<PlayByPlayEntity>>(
        scene = Scene.Loading(),
        data = emptyList(),
        content = emptyList(),
        currentPage = null,
        nextPage = null,
        isLastPage = false,
        isPaginationByScrollAllowed = false
    )

    fun mapPagination(
        currentState: PaginationMapper.State<Int, List<PlayByPlayEntity>>,
        newScene: Scene<PaginationMapper.State.PageInfo<Int, List<PlayByPlayEntity>>>,
        sumData: (List<PlayByPlayEntity>, List<PlayByPlayEntity>) -> List<PlayByPlayEntity>,
        onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit
    ): PaginationMapper.State<Int, List<PlayByPlayEntity>> = paginationMapper.mapToPageInformation(
        currentState,
        newScene,
        sumData,
        getErrorCell = { isUiReplacement, _ ->
            baseSceneMapper.getErrorCell(
                isUiReplacement = isUiReplacement,
                error = CommonErrorEntity(app.getString(R.string.match_center_empty_message)),
                onRetryClicked = onRetryClicked
            )
        },
        mapToCells = { data ->
            data.map { entity ->
                PlayByPlayCell(
                    data = entity,
                    decoration = playByPlayItemDecoration.takeIf {
                        // Plays with subType "Q" get no decoration; all others share the same
                        // instance.
                        entity.subType != "Q"
                    }
                )
            }
        }
    )

    /**
     * Each play becomes one point whose value is score2 minus score1, with a missing score counted
     * as 0. For example, score1 10 and score2 4 give -6, which makes maxDiff at least 6. Points
     * keep the input order. itemsCount equals the number of points, because each point is added to
     * exactly one period list.
     */
    private fun mapChart(playByPlay: List<PlayByPlayEntity>?) = playByPlay?.run {
        var maxTeamScore = 0
        // Items grouped by period, keeping the order in which periods first appear
        val quartersMap = LinkedHashMap<Any?, MutableList<PlayByPlayChartItemUI>>()
        val items = ArrayList<PlayByPlayChartItemUI>(size)
        for (entity in this) {
            val s1 = entity.score1 ?: 0
            val s2 = entity.score2 ?: 0
            val score = s2 - s1

            if (abs(score) > maxTeamScore) maxTeamScore = abs(score)
            val item = PlayByPlayChartItemUI(entity.actionNumber, score)
            quartersMap.getOrPut(entity.period) { ArrayList() }.add(item)
            items.add(item)
        }
        // Periods appear in the order they first occur, because LinkedHashMap keeps insertion
        // order.
        val quarters = quartersMap.values.toList()
        PlayByPlayChartUI(
            maxDiff = maxTeamScore,
            itemsCount = quarters.sumOf { it.size },
            periods = quarters,
            items = items
        )
    }

    /**
     * Screen name for analytics, read from a string resource.
     */
    fun getScreenView(): String = app.getString(R.string.analytics_screen_view)
}
