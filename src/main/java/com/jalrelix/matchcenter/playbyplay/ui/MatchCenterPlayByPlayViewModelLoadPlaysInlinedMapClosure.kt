package com.jalrelix.matchcenter.playbyplay.ui

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MatchCenterPlayByPlayViewModelLoadPlaysInlinedMapClosure(
    private val flow: Flow<MatchEntity>,
    private val viewModel: MatchCenterPlayByPlayViewModel,
    private val page: Int,
    private val isAllPlays: Boolean,
    private val currentData: PaginationMapper.State<Int, List<PlayByPlayEntity>>
) : Flow<PaginationMapper.State.PageInfo<Int, List<PlayByPlayEntity>>> {

    override suspend fun collect(collector: FlowCollector<PaginationMapper.State.PageInfo<Int, List<PlayByPlayEntity>>>) {
        flow.collect(
            LoadPlaysMapCollector(
                collector = collector,
                viewModel = viewModel,
                page = page,
                isAllPlays = isAllPlays,
                currentData = currentData
            )
        )
    }
}
