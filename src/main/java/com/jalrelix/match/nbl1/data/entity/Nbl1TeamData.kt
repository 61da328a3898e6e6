/*
 * Gson-mapped team entry for a match, holding an entity id, a home flag, the score as a string,
 * and team details wrapped in Nbl1Resource. TeamDetails keeps its image list private and exposes
 * one chosen image url, picked using each entry's isLogo check.
 */
package com.jalrelix.match.nbl1.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.nbl1.data.entity.Nbl1Resource

data class Nbl1TeamData(
    @SerializedName("entityId")
    val id: String? = null,
    @SerializedName("entity")
    val teamResource: Nbl1Resource<TeamDetails>? = null,
    @SerializedName("score")
    val score: String? = null,
    @SerializedName("isHome")
    val isHome: Boolean? = null
) {
    data class TeamDetails(
        @SerializedName("images")
        private val images: List<Images>? = null,
        @SerializedName("entityId")
        val entityId: String? = null,
        @SerializedName("nameFullLocal")
        val nameFullLocal: String? = null,
    ) {
        // Prefers a logo with a usable url, otherwise falls back to the first image.
        val image: String?
            get() {
                if (images == null) return null
                // For example, [photo url A, logo with blank url, logo url B] gives B, and with no
                // such logo it gives A, even when A is null.
                return images.firstOrNull { it.isLogo && !it.url.isNullOrBlank() }?.url
                    ?: images.firstOrNull()?.url
            }

        data class Images(
            @SerializedName("imageType")
            private val imageType: String? = null,
            @SerializedName("url")
            val url: String? = null,
        ) {

            /**
             * A null imageType is never a logo, and "logo" or "Logo" also match.
             */
            val isLogo: Boolean
                get() = TYPE_LOGO.equals(imageType, ignoreCase = true)

            companion object {
                private const val TYPE_LOGO = "LOGO"
            }
        }
    }
}
