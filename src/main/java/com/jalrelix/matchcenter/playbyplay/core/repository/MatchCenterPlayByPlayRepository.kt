/*
 * Describes a suspending source of a match's play-by-play pages that also exposes its starting
 * page and page size.
 */
package com.jalrelix.matchcenter.playbyplay.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.playbyplay.core.entity.PlayByPlayPageEntity

interface MatchCenterPlayByPlayRepository {
    val initialPage: Int
    val itemsPerPage: Int

    /**
     * Suspending, so it must be called from a coroutine or another suspend function.
     */
    suspend fun getMatchPlayByPlay(
        match: MatchEntity,
        page: Int,
        isAllPlays: Boolean,
    ): PlayByPlayPageEntity
}
