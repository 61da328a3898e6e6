/*
 * Wraps a typed payload that Gson fills from the nblResourceDetails JSON field, with JSON field
 * names kept as constants.
 */
package com.jalrelix.nbl1.data.entity

import com.google.gson.annotations.SerializedName

data class Nbl1Resource<T>(
    @SerializedName(RESOURCE_DETAILS_FIELD_NAME)
    val details: T? = null
) {
    companion object {
        const val ID_FIELD_NAME = "id"
        const val RESOURCE_TYPE_FIELD_NAME = "resourceType"
        const val RESOURCE_DETAILS_FIELD_NAME = "nblResourceDetails"
    }
}
