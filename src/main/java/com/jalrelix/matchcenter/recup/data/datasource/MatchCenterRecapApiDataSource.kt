package com.jalrelix.matchcenter.recup.data.datasource

import com.jalrelix.news_details.data.entity.NewsDetailsDataItemData

interface MatchCenterRecapApiDataSource {

    suspend fun getMatchRecup(matchId: String): NewsDetailsDataItemData
}
