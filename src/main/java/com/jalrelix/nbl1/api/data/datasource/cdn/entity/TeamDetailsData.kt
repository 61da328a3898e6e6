/*
 * Gson-mapped team details whose Kotlin names differ from the JSON keys: "nameFullLocal" fills
 * nameFull and "entityId" fills teamId.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.entity

import com.google.gson.annotations.SerializedName

data class TeamDetailsData(
    @SerializedName("nameFullLocal")
    val nameFull: String? = null,
    @SerializedName("images")
    val images: List<TeamImagesData>? = null,
    @SerializedName("entityId")
    val teamId: String? = null,
)
