/*
 * Gson target for a logo payload: an optional list of image entries, each holding an optional URL
 * string.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.entity

import com.google.gson.annotations.SerializedName

class NblOneTeamLogoData {
    @SerializedName("images")
    var images: List<Images>? = null
        private set

    class Images {
        @SerializedName("url")
        var url: String? = null
            private set
    }
}
