/*
 * Gson model holding only a venue name, which is null when "venueName" is missing.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

data class VenueInfoData(
    @SerializedName("venueName")
    val venueName: String? = null
)
