/*
 * Source of raw article data from the API; its results may be null.
 */
package com.jalrelix.news_details.data.datasource

import com.jalrelix.news_details.data.entity.NewsDetailsData

interface NewsApiDataSource {
    suspend fun getNewsDetails(id: String): NewsDetailsData?
}
