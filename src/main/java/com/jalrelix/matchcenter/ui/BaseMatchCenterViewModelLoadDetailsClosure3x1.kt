package com.jalrelix.matchcenter.ui

import com.jalrelix.matchcenter.core.entity.MatchDetailsEntity

internal class BaseMatchCenterViewModelLoadDetailsClosure3x1(
    private val model: BaseMatchCenterViewModel
) : suspend (MatchDetailsEntity) -> Unit {

    override suspend fun invoke(details: MatchDetailsEntity) {
        model.matchObserver.onMatchUpdated(details.match)
    }
}
