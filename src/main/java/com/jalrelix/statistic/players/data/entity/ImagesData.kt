/*
 * Groups player images; only the photo entry is mapped.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

class ImagesData {
    @SerializedName("photo")
    var photo: ImageData? = null
        private set
}
