/*
 * Turns raw media items and already-mapped videos into home-screen entities. mapMedia converts
 * each MediaItemData one by one, parses its modification timestamp, and resolves the promotional
 * link through mapUrl and mapType. Both of these check the same type string, so the URL and the
 * enum always agree.
 */
package com.jalrelix.home.data.mapper

import com.jalrelix.home.core.entity.HomeContentEntity
import com.jalrelix.home.core.entity.HomeMediaEntity
import com.jalrelix.home.data.entity.MediaItemData
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeParse
import com.jalrelix.video.core.entity.VideoEntity

open class HomeDataMapper {
    /**
     * The pattern expects a numeric zone offset such as 2020-01-02T03:04:05+0000. A null
     * modifiedOn reaches safeParse as an empty string rather than as null.
     */
    private val dateFormat = getDefaultDateFormatter("yyyy-MM-dd'T'HH:mm:ssZ")

    fun mapContent(hero: List<HomeMediaEntity>, highlights: List<VideoEntity>) =
        HomeContentEntity(
            heros = hero,
            highlights = highlights,
        )

    /**
     * The output keeps the order and size of the input, one entity per item.
     */
    fun mapMedia(mediaItems: List<MediaItemData>) = mediaItems.map {
        HomeMediaEntity(
            id = it.id,
            slug = it.slug,
            title = it.title,
            image = it.image,
            category = it.subHeadline,
            dateMilliseconds = dateFormat.safeParse(it.modifiedOn ?: ""),
            videoId = it.sportsradarContentId,
            type = it.format,
            promotionalUrl = mapUrl(it.promotionalUrlType, it.promotionalUrl),
            promotionalUrlType = mapType(it.promotionalUrlType)
        )
    }

    private fun mapUrl(type: String?, url: String?) = when {
        // equals with ignoreCase is false for a null type, so null falls to else. For internal
        // links only the text after the last slash is kept: "news/a/story-12" becomes "story-12",
        // and a URL with no slash is returned whole.
        type.equals(MediaItemData.TYPE_INTERNAL, true) -> url?.substringAfterLast("/")
        type.equals(MediaItemData.TYPE_EXTERNAL, true) -> url
        else -> null
    }

    private fun mapType(type: String?) = when {
        type.equals(MediaItemData.TYPE_INTERNAL, true) -> HomeMediaEntity.PromotionalType.INTERNAL
        type.equals(MediaItemData.TYPE_EXTERNAL, true) -> HomeMediaEntity.PromotionalType.EXTERNAL
        else -> HomeMediaEntity.PromotionalType.UNKNOWN
    }
}
