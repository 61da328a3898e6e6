/*
 * Declares the home-screen data contract for the NBL variant. Login state, user id, matches and
 * favourite-team stats arrive as flows, while content and paged news are loaded by suspend calls.
 */
package com.jalrelix.home.core.repository

import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeFavoriteTeamEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.match.core.entity.MatchEntity
import kotlinx.coroutines.flow.Flow

interface NblHomeRepository {
    fun observeIsLoggedIn(): Flow<Boolean>

    fun observeUserId(): Flow<String?>
    val userId: String

    suspend fun getContent(): HomeContentEntity
    suspend fun getHomeNews(page: Int): List<HomeMediaEntity>

    /**
     * How withCache is honoured is left to the implementation; this interface only passes it
     * through.
     */
    fun observeMatches(withCache: Boolean): Flow<List<MatchEntity>>
    /**
     * The emitted value may be null, so collectors must handle the absence of team stats.
     */
    fun getHomeFavoriteTeamStats(): Flow<HomeFavoriteTeamEntity?>
    val highlightsContentSourceId: String
}
