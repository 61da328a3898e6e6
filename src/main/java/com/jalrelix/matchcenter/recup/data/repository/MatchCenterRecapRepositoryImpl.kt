/*
 * Implements the recap repository by fetching raw news data for the match and converting it to a
 * domain entity with NewsDataMapper, with no caching in between.
 */
package com.jalrelix.matchcenter.recup.data.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.recup.core.repository.MatchCenterRecapRepository
import com.jalrelix.matchcenter.recup.data.datasource.MatchCenterRecapApiDataSource
import com.jalrelix.news_details.core.entity.NewsDetailsEntity
import com.jalrelix.news_details.data.mapper.NewsDataMapper

internal class MatchCenterRecapRepositoryImpl(
    private val matchCenterRecapApiDataSource: MatchCenterRecapApiDataSource,
    private val mapper: NewsDataMapper
) : MatchCenterRecapRepository {

    override suspend fun getMatchRecup(match: MatchEntity): NewsDetailsEntity {
        // Only the match id is sent to the data source, and any exception it throws reaches the
        // caller unchanged.
        return mapper.mapNewsDetails(matchCenterRecapApiDataSource.getMatchRecup(match.id))
    }
}
