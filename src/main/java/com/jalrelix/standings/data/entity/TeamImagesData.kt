/*
 * Gson sets url's backing field by reflection; the private setter keeps it read-only elsewhere.
 */
package com.jalrelix.standings.data.entity

import com.google.gson.annotations.SerializedName

class TeamImagesData {
    @SerializedName("url")
    var url: String? = null
        private set
}
