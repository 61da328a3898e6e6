package com.jalrelix.statistic.compariosn.ui

import com.jalrelix.statistic.core.entity.SeasonEntity

import kotlinx.coroutines.flow.FlowCollector

internal class ComparisonViewModelLoadSeasonClosure1x2(
    private val viewModel: ComparisonViewModel
) : FlowCollector<SeasonEntity> {

    override suspend fun emit(season: SeasonEntity) {
        val hasChanged = season != viewModel.seasonFlow.value
        viewModel.seasonFlow.value = season

        viewModel.loadTeams(season, hasChanged)
    }
}
