/*
 * Declares the domain contract that turns a match into its recap as news details.
 */
package com.jalrelix.matchcenter.recup.core.repository

import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.news_details.core.entity.NewsDetailsEntity

interface MatchCenterRecapRepository {

    suspend fun getMatchRecup(match: MatchEntity): NewsDetailsEntity
}
