/*
 * Defines a suspending contract that turns a given match entity into its upcoming-match details.
 */
package com.jalrelix.matchcenter.upcoming.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.upcoming.core.entity.MatchDetailsUpcomingEntity

interface MatchCenterUpcomingRepository {
    suspend fun getMatchDetailsUpcoming(
        match: MatchEntity
    ): MatchDetailsUpcomingEntity
}
