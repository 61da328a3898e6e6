/*
 * Converts the API article into the domain model, renaming body to content and sub_headline to
 * category. The other fields pass through unchanged.
 */
package com.jalrelix.news_details.data.mapper

import com.jalrelix.news_details.core.entity.NewsDetailsEntity
import com.jalrelix.news_details.data.entity.NewsDetailsData

class NewsDataMapper {
    fun mapNewsDetails(data: NewsDetailsData) = NewsDetailsEntity(
        id = data.id,
        title = data.title,
        image = data.image,
        content = data.body,
        category = data.subHeadline,
        slug = data.slug,
    )
}
