/*
 * Wraps the image item found under the JSON key S1.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

class ImageData {
    @SerializedName("S1")
    var image: ImageItemData? = null
        private set
}
