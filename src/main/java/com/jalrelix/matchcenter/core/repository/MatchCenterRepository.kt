/*
 * Data source for the match center, generic over the tab type. It exposes login state and match
 * details as flows and loads header content once, through a suspend call.
 */
package com.jalrelix.matchcenter.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsHeaderEntity
import com.jalrelix.matchcenter.core.entity.MatchDetailsTab
import kotlinx.coroutines.flow.Flow

interface MatchCenterRepository<TAB : MatchDetailsTab> {
    fun observeIsLoggedIn(): Flow<Boolean>
    suspend fun getMatchDetailsHeader(match: MatchEntity): MatchDetailsHeaderEntity
    /**
     * Emits the match with its tabs; withCache and isGameOfWeek are passed to the implementation.
     */
    fun observeMatchDetails(
        id: String,
        withCache: Boolean,
        isGameOfWeek: Boolean
    ): Flow<MatchDetailsEntity<TAB>>
}
