/*
 * Declares a source that fetches raw recap news data by a match id string.
 */
package com.jalrelix.matchcenter.recup.data.datasource

import com.jalrelix.news_details.data.entity.NewsDetailsData

interface MatchCenterRecapApiDataSource {

    suspend fun getMatchRecup(matchId: String): NewsDetailsData
}
