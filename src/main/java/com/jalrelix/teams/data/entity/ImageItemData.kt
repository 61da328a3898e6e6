/*
 * Gson model wrapping one image URL, which stays null when the key is absent.
 */
package com.jalrelix.teams.data.entity

import com.google.gson.annotations.SerializedName

class ImageItemData {
    @SerializedName("url")
    val url: String? = null
}
