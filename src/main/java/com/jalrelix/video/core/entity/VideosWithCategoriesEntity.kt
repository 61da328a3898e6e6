/*
 * Groups one category with an optional logo URL and its list of videos.
 */
package com.jalrelix.video.core.entity

import java.io.Serializable

data class VideosWithCategoriesEntity(
    val category: VideoCategoryEntity,
    val logoUrl: String?,
    val videos: List<VideoEntity>,
): Serializable
