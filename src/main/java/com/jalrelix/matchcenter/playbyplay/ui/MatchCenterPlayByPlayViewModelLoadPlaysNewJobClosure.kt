package com.jalrelix.matchcenter.playbyplay.ui

import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity
import com.jalrelix.nbl.core.entity.Scene
import com.jalrelix.nbl.ui.pagination.PaginationMapper
import kotlinx.coroutines.flow.MutableStateFlow

internal class MatchCenterPlayByPlayViewModelLoadPlaysNewJobClosure(
    private val pageFlow: MutableStateFlow<PaginationMapper.State<Int, List<PlayByPlayEntity>>>
) : () -> Scene<PaginationMapper.State.PageInfo<Int, List<PlayByPlayEntity>>> {

    override fun invoke(): Scene<PaginationMapper.State.PageInfo<Int, List<PlayByPlayEntity>>> {
        return pageFlow.value.scene
    }
}
