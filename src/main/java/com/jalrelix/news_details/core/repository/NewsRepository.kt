/*
 * Contract for loading one article by id; the result may be null.
 */
package com.jalrelix.news_details.core.repository

import com.jalrelix.news_details.core.entity.NewsDetailsEntity

interface NewsRepository {
    suspend fun loadNewsDetails(id: String): NewsDetailsEntity?
}
