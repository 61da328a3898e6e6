/*
 * Gson model for a person (local full name, image list and id); any absent key leaves its property
 * null.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

data class EntityData(
    @SerializedName("nameFullLocal") val nameFull: String? = null,
    @SerializedName("images") val images: List<PersonImagesData>? = null,
    @SerializedName("personId") val personId: String? = null,
)
