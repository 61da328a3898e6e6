/*
 * Holds one image URL, which stays null when the url key is missing.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

class ImageItemData {
    @SerializedName("url")
    var url: String? = null
        private set
}
