/*
 * Repository over the API data source: it fetches the article by id and maps it. A null from the
 * source returns null without calling the mapper.
 */
package com.jalrelix.news_details.data.repository

import com.jalrelix.news_details.core.repository.NewsRepository
import com.jalrelix.news_details.data.datasource.NewsApiDataSource
import com.jalrelix.news_details.data.mapper.NewsDataMapper

internal class NewsRepositoryImpl(
    private val newsApiDataSource: NewsApiDataSource,
    private val mapper: NewsDataMapper,
) : NewsRepository {
    override suspend fun loadNewsDetails(id: String) =
        newsApiDataSource.getNewsDetails(id)?.let(mapper::mapNewsDetails)
}
