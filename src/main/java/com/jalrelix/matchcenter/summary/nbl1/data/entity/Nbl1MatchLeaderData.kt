/*
 * Gson-mapped model of one match leader: the team id is read from "entityId", alongside a person
 * id, a nested person resource, a position and points, rebounds and assists kept as strings.
 * Person details hold the local full name and an image list from which getImage picks one url.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.nbl1.data.entity.Nbl1Resource

data class Nbl1MatchLeaderData(
    @SerializedName("entityId")
    val teamId: String? = null,
    
    @SerializedName("personId")
    val personId: String? = null,

    @SerializedName("person")
    val personResource: Nbl1Resource<PersonDetails>? = null,

    @SerializedName("position")
    val position: String? = null,
    
    @SerializedName("statistics")
    val statistics: Statistics? = null
) {
    data class PersonDetails(
        @SerializedName("nameFullLocal")
        val nameFullLocal: String? = null,

        @SerializedName("images")
        private val images: List<Images>? = null
    ) {
        fun getImage(): String? {
            // A non-blank LOGO image wins; otherwise the first image's url is returned, even if
            // blank, and null comes back when images is null or empty. For example, [HEADSHOT "a",
            // LOGO ""] yields "a".
            return images?.firstOrNull { it.isLogo() && it.url.isNullOrBlank().not() }?.url
                ?: images?.firstOrNull()?.url
        }

        data class Images(
            @SerializedName("imageType")
            private val imageType: String? = null,

            @SerializedName("url")
            val url: String? = null
        ) {
            fun isLogo(): Boolean {
                // The match ignores case, and a null imageType gives false.
                return imageType.equals(TYPE_LOGO, ignoreCase = true)
            }

            companion object {
                private const val TYPE_LOGO = "LOGO"
            }
        }
    }

    data class Statistics(
        @SerializedName("points")
        val points: String? = null,
        
        @SerializedName("rebounds")
        val rebounds: String? = null,
        
        @SerializedName("assists")
        val assists: String? = null
    )
}
