package com.jalrelix.nbl1.api.data.datasource.cdn

import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class Nbl1CdnApiDataSourceGetMatchClosure2(
    private val source: Nbl1CdnApiDataSource,
    private val match: Nbl1MatchData,
) : suspend (CoroutineScope) -> Nbl1MatchData {

    override suspend fun invoke(scope: CoroutineScope): Nbl1MatchData {
        // The live summary is optional: a failed load yields null instead of failing the match.
        val liveMatcheSummaryAsync = scope.async {
            try {
                source.getLiveMatchDetails(match)
            } catch (e: Exception) {
                e.rethrowIfNeeded()
                null
            }
        }
        val videoAsync = scope.async { source.getLiveMatchVideo(match) }

        val liveMatchSummary = liveMatcheSummaryAsync.await()
        val video = videoAsync.await()
        return source.addMatchDetails(match, liveMatchSummary, video?.let { mapOf(it) })
    }
}
