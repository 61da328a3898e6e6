/*
 * The shared base of the home view models. It keeps three scene flows, for content, matches and
 * the news page, which subclasses combine into stateFlow. Subclasses implement the abstract loads
 * by calling the protected overloads with a fetch block. Each overload cancels the previous job of
 * its kind before starting, so an older result cannot overwrite a newer one. The click listeners
 * and MatchClicksHandler turn taps into SingleLiveEvent values that the fragment observes for
 * navigation.
 */
package com.jalrelix.home.ui

import android.view.View
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.ui.entity.HomeMediaUI
import com.jalrelix.home.ui.mapper.BaseHomeUIMapper
import com.jalrelix.match.core.entity.BroadcastUrlsEntity
import com.jalrelix.match.core.entity.MatchDetailsArguments
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.ui.utils.MatchClicksHandler
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.nbl.ui.vm.BaseStateViewModel
import com.jalrelix.nbl.ui.vm.SingleLiveEvent
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.entity.VideosWithCategoryUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseHomeViewModel(
    protected val homeUIMapper: BaseHomeUIMapper,
    protected val analytics: HomeAnalytics,
) : BaseStateViewModel<BaseHomeViewModel.State>() {

    data class State(val isRefreshing: Boolean, val cells: List<Cell<*>>)

    abstract override val stateFlow: StateFlow<State>

    val openNewsDetailsData = SingleLiveEvent<String>()
    val openVideoDetailsData = SingleLiveEvent<Pair<VideoCategoryUI?, String?>>()
    val openVideoByIdData = SingleLiveEvent<String>()
    val openCustomTabsData = SingleLiveEvent<String>()
    val openMatchData = SingleLiveEvent<MatchDetailsArguments>()
    val openLoginData = SingleLiveEvent<Boolean>()
    val openGamesData = SingleLiveEvent<Boolean>()

    /**
     * Content and matches start as Loading, so the first state shows loaders before any load runs.
     */
    protected val contentSceneFlow = MutableStateFlow<Scene<HomeContentEntity>>(Scene.Loading())
    protected val matchesSceneFlow = MutableStateFlow<Scene<List<MatchEntity>>>(Scene.Loading())
    /**
     * Starts from the mapper's default page; onScrolledToEnd reads its nextPage and scene.
     */
    protected val newsPageFlow = MutableStateFlow(homeUIMapper.defaultPage())

    private var contentJob: Job? = null
    private var matchesJob: Job? = null
    private var newsJob: Job? = null

    /**
     * Checks run in order. An EXTERNAL promotion opens a custom tab even when its URL is null. An
     * INTERNAL promotion with a URL opens news details by that URL. A video with an id opens the
     * player. Anything else opens news details by the media id.
     */
    protected val onMediaClickListener: (ClickItem<HomeMediaUI>) -> Unit = { click ->
        val media = click.item
        when {
            media.promotionalUrlType == HomeMediaEntity.PromotionalType.EXTERNAL ->
                openCustomTabsData.value = media.promotionalUrl
            media.promotionalUrlType == HomeMediaEntity.PromotionalType.INTERNAL && media.promotionalUrl != null ->
                openNewsDetailsData.value = media.promotionalUrl
            media.contentType == HomeMediaUI.Type.VIDEO && media.videoId != null ->
                openVideoByIdData.value = media.videoId
            else -> openNewsDetailsData.value = media.id
        }
    }

    /**
     * Sends the video's category with its id, which opens that one video.
     */
    protected val onVideoClickListener: (ClickItem<VideoUI>) -> Unit = { click ->
        openVideoDetailsData.value = click.item.videoCategory to click.item.id
    }

    /**
     * Sends the category with a null id, which opens the category's list.
     */
    protected val onSeeMoreClickListener: (ClickItem<VideosWithCategoryUI>) -> Unit = { click ->
        openVideoDetailsData.value = click.item.videoCategory to null
    }

    protected val onSeeAllGamesClicked: (View) -> Unit = { openGamesData.value = true }

    /**
     * Retry reloads through onRefresh rather than just the failed section.
     */
    protected val onRetryClicked: (ClickItem<CommonErrorEntity>) -> Unit = { onRefresh() }

    protected val matchClicksHandler = MatchClicksHandler(
        kayoType = BroadcastUrlsEntity.KayoType.HOME,
        openUrl = { url -> openCustomTabsData.value = url },
        openVideoById = { id -> openVideoByIdData.value = id },
        openMatch = { arguments -> openMatchData.value = arguments },
        openLogin = { openLoginData.value = true },
    )

    abstract fun loadContent(): Job

    abstract fun loadMatches(): Job

    abstract fun loadNews(page: Int)

    /** Loads the next news page once the list is scrolled to its end. */
    fun onScrolledToEnd() {
        val page = newsPageFlow.value
        // Needs all three: scroll pagination allowed, a Data scene and a non-null nextPage.
        // Repeated calls while a page is loading or has failed are ignored, because the scene is
        // then not Data.
        if (page.isPaginationByScrollAllowed && page.scene is Scene.Data) page.nextPage?.let(::loadNews)
    }

    fun onScreenOpened(competitionId: String?, conference: String?) {
        analytics.homeScreenOpened(homeUIMapper.getScreenView(), competitionId, conference)
    }

    /**
     * Passes force on, with a getter and setter bound to contentSceneFlow, and keeps the new job
     * so the next call can cancel it.
     */
    protected fun loadContent(force: Boolean, block: suspend CoroutineScope.() -> HomeContentEntity): Job {
        contentJob?.cancel()
        return loadDataWithState("loadContent", force, { contentSceneFlow.value }, { contentSceneFlow.value = it }, block)
            .also { contentJob = it }
    }

    /**
     * Same pattern as loadContent, bound to matchesSceneFlow and its own job.
     */
    protected fun loadMatches(force: Boolean, block: suspend CoroutineScope.() -> List<MatchEntity>): Job {
        matchesJob?.cancel()
        return loadDataWithState("loadMatches", force, { matchesSceneFlow.value }, { matchesSceneFlow.value = it }, block)
            .also { matchesJob = it }
    }

    /**
     * Always forced. The merge lambda makes page 1 replace the news list and each later page
     * append to it.
     */
    protected fun loadNews(page: Int, block: suspend CoroutineScope.() -> List<HomeMediaEntity>) {
        newsJob?.cancel()
        // A page load is a loading scene (a kept data scene would be taken for the next page by the pagination mapper)
        newsJob = loadDataWithState(
            "loadNews",
            true,
            { newsPageFlow.value.scene },
            { scene ->
                newsPageFlow.value = homeUIMapper.mapPagination(
                    newsPageFlow.value,
                    scene,
                    { old, new -> if (page == 1) new else old + new },
                    onMediaClickListener,
                    onRetryClicked,
                )
            },
        ) {
            val news = block()
            // With page = 2 and ten items, this gives PageInfo(items, 2, 3). An empty page gives a
            // null nextPage, which stops pagination by scroll.
            PaginationMapper.State.PageInfo(news, page, if (news.isEmpty()) null else page + 1)
        }
    }

    /**
     * Returns no job; loading runs only through the three load methods above.
     */
    override fun getData(force: Boolean): Job? = null
}
