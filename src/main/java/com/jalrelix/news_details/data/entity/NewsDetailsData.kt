/*
 * Gson model of an article response. Each property reads the JSON key named in its annotation, so
 * renaming a property leaves parsing intact; absent keys stay null.
 */
package com.jalrelix.news_details.data.entity

import com.google.gson.annotations.SerializedName

class NewsDetailsData {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("title")
    val title: String? = null

    @SerializedName("body")
    val body: String? = null

    @SerializedName("slug")
    val slug: String? = null

    @SerializedName("sub_headline")
    val subHeadline: String? = null

    @SerializedName("featured_image_url")
    val image: String? = null
}
