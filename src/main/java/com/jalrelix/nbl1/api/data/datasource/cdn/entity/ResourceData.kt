/*
 * Gson-mapped reference to an entity, pairing its id with a resource type string.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.entity

import com.google.gson.annotations.SerializedName

data class ResourceData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("resourceType")
    val resourceType: String? = null,
)
