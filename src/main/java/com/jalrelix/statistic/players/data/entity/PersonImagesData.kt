/*
 * A single person image URL, settable only inside the class.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

class PersonImagesData {
    @SerializedName("url")
    var url: String? = null
        private set
}
