package com.jalrelix.statistic.compariosn.ui

import com.jalrelix.statistic.core.entity.SeasonEntity

import kotlinx.coroutines.flow.FlowCollector

internal class ComparisonViewModelLoadSeasonClosure1x1 : suspend (FlowCollector<SeasonEntity>, Throwable) -> Unit {

    // Errors while loading the season are ignored.
    override suspend fun invoke(collector: FlowCollector<SeasonEntity>, e: Throwable) {
    }
}
