/*
 * Gson model for one hero or news media item. Each field is nullable and filled from the JSON key
 * named in its annotation, so a missing key leaves that field null.
 */
package com.jalrelix.home.data.entity

import com.google.gson.annotations.SerializedName

class MediaItemData {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("featured_image_url")
    val image: String? = null

    @SerializedName("sub_headline")
    val subHeadline: String? = null

    @SerializedName("format")
    val format: String? = null

    @SerializedName("modified_on")
    val modifiedOn: String? = null

    @SerializedName("slug")
    val slug: String? = null

    @SerializedName("sportsradar_content_id")
    val sportsradarContentId: String? = null

    @SerializedName("promotional_url_type")
    val promotionalUrlType: String? = null

    @SerializedName("promotional_url")
    val promotionalUrl: String? = null

    /**
     * These are the promotional_url_type values that HomeDataMapper recognises, compared without
     * regard to case. Any other value, or null, is mapped to UNKNOWN with a null URL.
     */
    companion object {
        const val TYPE_INTERNAL = "internal"
        const val TYPE_EXTERNAL = "external"
    }
}
