package com.jalrelix.matchcenter.playbyplay.ui

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import kotlinx.coroutines.flow.FlowCollector

class LoadPlaysMapCollector(
    private val collector: FlowCollector<PaginationMapper.State.PageInfo<Int, List<PlayByPlayEntity>>>,
    private val viewModel: MatchCenterPlayByPlayViewModel,
    private val page: Int,
    private val isAllPlays: Boolean,
    private val currentData: PaginationMapper.State<Int, List<PlayByPlayEntity>>
) : FlowCollector<MatchEntity> {

    override suspend fun emit(value: MatchEntity) {
        val newData =
            viewModel.matchCenterPlayByPlayRepository.getMatchPlayByPlay(
                value,
                page,
                isAllPlays
            )
        collector.emit(
            PaginationMapper.State.PageInfo(
                data = newData.data,
                currentPage =  if (
                    page == viewModel.matchCenterPlayByPlayRepository.initialPage
                    && currentData.currentPage != null
                    && currentData.currentPage != viewModel.matchCenterPlayByPlayRepository.initialPage) {
                    // Reloading the first page after further pages were loaded keeps the current position
                    currentData.currentPage
                } else page,
                nextPage = if (
                    page == viewModel.matchCenterPlayByPlayRepository.initialPage
                    && currentData.currentPage != null
                    && currentData.currentPage != viewModel.matchCenterPlayByPlayRepository.initialPage) {
                    // Reloading the first page after further pages were loaded keeps the current position
                    currentData.nextPage
                } else newData.nextPage
            )
        )
    }
}
