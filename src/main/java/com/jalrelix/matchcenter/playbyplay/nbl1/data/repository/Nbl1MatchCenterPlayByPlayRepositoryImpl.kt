/*
 * Serves one page of a match's NBL1 play-by-play by fetching raw data from the API data source and
 * passing it through Nbl1PlayByPlayDataMapper. The paging settings come from that same data
 * source.
 */
package com.jalrelix.matchcenter.playbyplay.nbl1.data.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayPageEntity
import com.jalrelix.matchcenter.playbyplay.core.repository.MatchCenterPlayByPlayRepository
import com.jalrelix.matchcenter.playbyplay.nbl1.data.datasource.Nbl1MatchCenterPlayByPlayApiDataSource
import com.jalrelix.matchcenter.playbyplay.nbl1.data.mapper.Nbl1PlayByPlayDataMapper

internal class Nbl1MatchCenterPlayByPlayRepositoryImpl(
    private val matchCenterPlayByPlayApiDataSource: Nbl1MatchCenterPlayByPlayApiDataSource,
    private val playByPlayDataMapper: Nbl1PlayByPlayDataMapper
) : MatchCenterPlayByPlayRepository {

    /**
     * Read once when the repository is built and not re-fetched afterwards.
     */
    override val initialPage: Int = matchCenterPlayByPlayApiDataSource.getPlayByPlayInitialPage()

    override val itemsPerPage: Int = matchCenterPlayByPlayApiDataSource.getPlayByPlayItemsPerPage()

    override suspend fun getMatchPlayByPlay(
        match: MatchEntity,
        page: Int,
        isAllPlays: Boolean
    ): PlayByPlayPageEntity {
        // The live flag and isAllPlays go to the data source with the match id and page.
        // isAllPlays is also passed to the mapper.
        return playByPlayDataMapper.mapPlayByPlay(
            match,
            matchCenterPlayByPlayApiDataSource.getMatchPlayByPlay(
                match.id,
                match.isLive(),
                page,
                isAllPlays
            ),
            isAllPlays
        )
    }
}
