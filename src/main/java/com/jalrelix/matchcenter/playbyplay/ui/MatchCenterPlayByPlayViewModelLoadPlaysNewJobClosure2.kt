package com.jalrelix.matchcenter.playbyplay.ui

import com.jalrelix.compositeadapter.cell.ClickItem
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import kotlinx.coroutines.flow.MutableStateFlow

internal class MatchCenterPlayByPlayViewModelLoadPlaysNewJobClosure2(
    private val pageFlow: MutableStateFlow<PaginationMapper.State<Int, List<PlayByPlayEntity>>>,
    private val viewModel: MatchCenterPlayByPlayViewModel,
    private val onRetryClicked: ((ClickItem<CommonErrorEntity>) -> Unit),
    private val page: Int,
) : (Scene<PaginationMapper.State.PageInfo<Int, List<PlayByPlayEntity>>>) -> Unit {

    override fun invoke(
        newScene: Scene<PaginationMapper.State.PageInfo<Int, List<PlayByPlayEntity>>>
    ) {
        pageFlow.value = viewModel.matchCenterPlayByPlayUIMapper.mapPagination(
            oldState = pageFlow.value,
            scene = newScene,
            mergePageDataFunction = MergePagesFunction(page, viewModel),
            onRetryClicked = onRetryClicked
        )
    }
}
