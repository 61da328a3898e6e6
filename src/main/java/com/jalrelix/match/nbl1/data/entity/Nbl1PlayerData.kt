/*
 * Gson-mapped lineup entry for one player, holding roster position, entity id and bib, with the
 * person's details wrapped in Nbl1Resource. The nested types describe the person and their images,
 * and every field is nullable with a null default.
 */
package com.jalrelix.match.nbl1.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.nbl1.data.entity.Nbl1Resource

data class Nbl1PlayerData(
    @SerializedName("position")
    val position: String? = null,
    @SerializedName("entityId")
    val entityId: String? = null,
    @SerializedName("bib")
    val bib: String? = null,
    @SerializedName("person")
    val player: Nbl1Resource<PlayerData>? = null,
) {
    /**
     * The position and number fields carry no SerializedName, so Gson binds them by their Kotlin
     * field names.
     */
    data class PlayerData(
        @SerializedName("personId")
        val id: String? = null,
        val position: String? = null,
        val number: String? = null,
        @SerializedName("dob")
        val dob: String? = null,
        @SerializedName("nameFullLocal")
        val nameFullLocal: String? = null,
        @SerializedName("nationality")
        val nationality: String? = null,
        @SerializedName("images")
        val images: List<Image>? = null,
    )

    data class Image(
        @SerializedName("imageType")
        val imageType: String? = null,
        @SerializedName("url")
        val url: String? = null
    )
}
