/*
 * Gson model holding only a nullable season id string.
 */
package com.jalrelix.config.data.entity

import com.google.gson.annotations.SerializedName

class SeasonData {

    @SerializedName("id")
    var id: String? = null
        private set
}
