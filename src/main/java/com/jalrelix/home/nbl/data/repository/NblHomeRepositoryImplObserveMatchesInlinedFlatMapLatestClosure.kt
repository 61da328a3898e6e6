package com.jalrelix.home.nbl.data.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.nbl.data.entity.MatchData

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NblHomeRepositoryImplObserveMatchesInlinedFlatMapLatestClosure(
    private val repository: NblHomeRepositoryImpl
) : suspend (FlowCollector<List<MatchEntity>>, List<MatchData>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<MatchEntity>>, matches: List<MatchData>) {
        collector.emitAll(
            MatchesMappingFlow(
                repository.homeApiDataSource.observeHomeMatchesBetting(
                    matches
                ), repository = repository, matches = matches
            )
        )
    }
}
