package com.jalrelix.nbl1.api.data.datasource.cdn

import com.jalrelix.match.nbl1.data.entity.Nbl1MatchData
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class Nbl1CdnApiDataSourceAddMatchDetailsClosure2(
    private val matches: List<Nbl1MatchData>?,
    private val source: Nbl1CdnApiDataSource
) : suspend (CoroutineScope) -> List<Nbl1MatchData> {

    override suspend fun invoke(scope: CoroutineScope): List<Nbl1MatchData> {
        val safeMatches = matches ?: emptyList()

        val matchesSummaryDeferred = safeMatches
            .map {
                scope.async {
                    // A failed summary request leaves the match without live details
                    try {
                        source.getLiveMatchDetails(it)
                    } catch (e: Exception) {
                        e.rethrowIfNeeded()
                        null
                    }
                }
            }
        val matchesVideosDeferred = safeMatches
            .map {
                scope.async { source.getLiveMatchVideo(it) }
            }

        val matchesSummary = matchesSummaryDeferred
            .awaitAll()
            .filterNotNull()
            .flatten()

        val matchesVideos = matchesVideosDeferred
            .awaitAll()
            .filterNotNull()
            .toMap()

        // Merge details
        return safeMatches.map {
            source.addMatchDetails(it, matchesSummary, matchesVideos)
        }
    }
}
