/*
 * Gson model for the nested JSON path logo, then S1, then url, with every level nullable.
 */
package com.jalrelix.standings.data.entity

import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("logo") val logos: Logos? = null
) {
    data class Logos(
        @SerializedName("S1") val logo: Logo? = null
    ) {
        /**
         * The URL stays null when the key is absent.
         */
        data class Logo(
            @SerializedName("url") val url: String? = null
        )
    }
}
