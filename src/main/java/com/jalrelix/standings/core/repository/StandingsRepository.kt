/*
 * Contract for observing standings, with cache and live flags, and reading an optional top banner.
 */
package com.jalrelix.standings.core.repository

import com.jalrelix.nbl.core.entity.BannerEntity
import com.jalrelix.standings.core.entity.StandingsWithSeasonEntity
import kotlinx.coroutines.flow.Flow

interface StandingsRepository {
    fun observeStandings(
        withCache: Boolean,
        live: Boolean
    ): Flow<StandingsWithSeasonEntity>

    /**
     * Nullable, so callers must handle a missing banner.
     */
    fun getTopBanner(): BannerEntity?
}
