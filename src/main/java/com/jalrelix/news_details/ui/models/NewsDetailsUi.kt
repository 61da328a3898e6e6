/*
 * Display-ready news fields; only id is non-null, the rest may be absent.
 */
package com.jalrelix.news_details.ui.models

data class NewsDetailsUi(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val content: String?,
    val category: String?,
    val shareUrl: String?,
)
