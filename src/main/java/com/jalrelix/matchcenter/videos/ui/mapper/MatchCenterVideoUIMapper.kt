/*
 * Keeps a match's paged video list as PaginationMapper state and turns its video entities into
 * cells. defaultPage gives the starting state. mapPagination folds each new page scene into the
 * current state through PaginationMapper. updateVideos restyles the cells already held for a new
 * isLoggedIn value and leaves the entities as they are.
 */
package com.jalrelix.matchcenter.videos.ui.mapper

import android.app.Application
import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.matchcenter.videos.ui.R
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.mapper.BaseSceneMapper
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import com.jalrelix.video.core.entity.VideoEntity
import com.jalrelix.video.ui.cells.VideoCell
import com.jalrelix.video.ui.entity.VideoUI
import com.jalrelix.video.ui.mapper.VideoUIMapper

/** Pages of the match's videos as video cells, locked while signed out. */
class MatchCenterVideoUIMapper(
    private val app: Application,
    private val baseSceneMapper: BaseSceneMapper,
    private val paginationMapper: PaginationMapper,
    private val videoUIMapper: VideoUIMapper,
) {
    /**
     * A getter, so the string resource is read again on each access.
     */
    val screenView: String get() = app.getString(R.string.analytics_screen_view)

    /**
     * Starting state: a Loading scene, both lists empty, both nullable fields null and both flags
     * false.
     */
    fun defaultPage() = PaginationMapper.State<Int, List<VideoEntity>>(
        Scene.Loading(), emptyList(), emptyList(), null, null, false, false,
    )

    /**
     * Only VideoCell items go through videoUIMapper.updateVideo; every other cell stays as it is
     * and in its place.
     */
    fun updateVideos(state: PaginationMapper.State<Int, List<VideoEntity>>, isLoggedIn: Boolean) =
        state.copy(content = state.content.map { if (it is VideoCell) videoUIMapper.updateVideo(it, isLoggedIn) else it })

    /**
     * selectData decides how a new page's entities join the held ones; isLoggedIn and
     * onClickListener are fixed into each cell when it is mapped.
     */
    fun mapPagination(
        state: PaginationMapper.State<Int, List<VideoEntity>>,
        scene: Scene<PaginationMapper.State.PageInfo<Int, List<VideoEntity>>>,
        isLoggedIn: Boolean,
        selectData: (List<VideoEntity>, List<VideoEntity>) -> List<VideoEntity>,
        onClickListener: (ClickItem<VideoUI>) -> Unit,
        onRetryListener: (ClickItem<CommonErrorEntity>) -> Unit,
    ): PaginationMapper.State<Int, List<VideoEntity>> = paginationMapper.mapToPageInformation(
        currentState = state,
        newScene = scene,
        sumData = selectData,
        getErrorCell = { isEmpty, error -> baseSceneMapper.getErrorCell(isEmpty, error, onRetryListener) },
        mapToCells = { videos -> videos.map { videoUIMapper.mapVideo(it, isLoggedIn, onClickListener) } },
    )
}
