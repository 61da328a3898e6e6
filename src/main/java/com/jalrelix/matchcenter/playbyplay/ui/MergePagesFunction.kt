package com.jalrelix.matchcenter.playbyplay.ui

import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayEntity

internal class MergePagesFunction(
    private val page: Int,
    private val viewModel: MatchCenterPlayByPlayViewModel
) : (List<PlayByPlayEntity>, List<PlayByPlayEntity>) -> List<PlayByPlayEntity> {

    override fun invoke(
        currentData: List<PlayByPlayEntity>,
        newData: List<PlayByPlayEntity>
    ): List<PlayByPlayEntity> {
        return (if (page == viewModel.matchCenterPlayByPlayRepository.initialPage) {
            newData + currentData
        } else {
            currentData + newData
        }).distinctBy { it.id }.sortedWith(PlayActionComparator())
    }

}
