/*
 * Gson target for a name, image list and id; keys missing from the JSON stay null.
 */
package com.jalrelix.standings.data.entity

import com.google.gson.annotations.SerializedName

data class TeamDetailsStandingsData(
    @SerializedName("nameFullLocal")
    val nameFull: String? = null,
    @SerializedName("images")
    val images: List<TeamImagesData>? = null,
    @SerializedName("entityId")
    val teamId: String? = null,
)
