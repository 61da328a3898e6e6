/*
 * Id and resource type of a person reference; both default to null.
 */
package com.jalrelix.statistic.players.data.entity

import com.google.gson.annotations.SerializedName

data class PersonResource(
    @SerializedName("id") val id: String? = null,
    @SerializedName("resourceType") val resourceType: String? = null,
)
