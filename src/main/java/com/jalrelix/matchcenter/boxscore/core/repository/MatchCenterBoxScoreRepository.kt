/*
 * Declares a suspending lookup of both teams' player stats for one match, so it can only be called
 * from a coroutine.
 */
package com.jalrelix.matchcenter.boxscore.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.matchcenter.boxscore.core.entity.TeamsPlayersMatchStatsEntity

interface MatchCenterBoxScoreRepository {

    suspend fun getTeamsPlayersMatchStats(
        match: MatchEntity
    ): TeamsPlayersMatchStatsEntity
}
