/*
 * Declares the home-screen data contract for the conference-based app variant. Callers observe the
 * selected conference, login state and user id as flows, report division changes, and suspend to
 * load content, matches and paged news.
 */
package com.jalrelix.home.core.repository

import com.jalrelix.conferences.core.entity.ConferenceEntity
import com.jalrelix.conferences.core.entity.SelectedConferenceEntity
import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.match.core.entity.MatchEntity
import kotlinx.coroutines.flow.Flow

interface Nbl1HomeRepository {

    fun observeConference(): Flow<SelectedConferenceEntity?>
    fun onDivisionChanged(divisionType: ConferenceEntity.DivisionType)

    /**
     * Both arguments are nullable, so implementations must accept calls made before a conference
     * or video id is known.
     */
    suspend fun getContent(
        conferenceName: String?,
        conferenceVideoId: String?
    ): HomeContentEntity

    suspend fun getMatches(
        seasonId: String?,
        videoCategory: String?
    ): List<MatchEntity>

    suspend fun getHomeNews(
        conferenceName: String?,
        page: Int,
    ): List<HomeMediaEntity>

    fun observeIsLoggedIn(): Flow<Boolean>

    fun observeUserId(): Flow<String?>
    /**
     * Nullable here, unlike the non-null userId in NblHomeRepository, so callers must handle an
     * absent id.
     */
    val userId: String?

    suspend fun getStorylyIndex(): Int
}
