/*
 * Declares the remote source for NBL1 play-by-play data: two paging values and a suspending fetch
 * that returns one page of NBL1 events for a match.
 */
package com.jalrelix.matchcenter.playbyplay.nbl1.data.datasource

import com.jalrelix.matchcenter.playbyplay.data.entity.PlayByPlayPageData
import com.jalrelix.matchcenter.playbyplay.nbl1.data.entity.Nbl1PlayByPlayData

interface Nbl1MatchCenterPlayByPlayApiDataSource {

    /**
     * Page number the paging starts from, for use as the page argument of getMatchPlayByPlay.
     */
    fun getPlayByPlayInitialPage(): Int

    fun getPlayByPlayItemsPerPage(): Int

    suspend fun getMatchPlayByPlay(
        matchId: String,
        isLive: Boolean,
        page: Int,
        isAllPlays: Boolean
    ): PlayByPlayPageData<Nbl1PlayByPlayData>
}
