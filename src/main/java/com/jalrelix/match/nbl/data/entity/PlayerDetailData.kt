/*
 * Gson model for one player's identity, position and starter value; every field is nullable with a
 * null default, so a missing JSON key leaves null.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

data class PlayerDetailData(
    @SerializedName("personId") val personId: String? = null,
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("familyName") val familyName: String? = null,
    @SerializedName("playingPosition") val playingPosition: String? = null,
    @SerializedName("pno") val personNumber: String? = null,
    @SerializedName("starter") val starter: String? = null,
    @SerializedName("photo") val photo: TeamData.Images.Logos? = null
)
