/*
 * Domain model of one news article, in which every field may be null.
 */
package com.jalrelix.news_details.core.entity

data class NewsDetailsEntity(
    val id: String?,
    val title: String?,
    val image: String?,
    val content: String?,
    val category: String?,
    val slug: String?,
)
