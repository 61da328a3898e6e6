/*
 * Gson envelope for API responses: "data" becomes a value of type T, and the nullable "includes"
 * holds extra resources.
 */
package com.jalrelix.nbl1.api.data.entity

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

class Nbl1ApiResponse<T>(
    @SerializedName(value = DATA_FIELD_NAME) val data: T,
    @Deprecated(
        message = "Use com.jalrelix.nbl1.data.entity.Nbl1Resource"
    )
    @SerializedName(value = INCLUDES_FIELD_NAME) val includes: Includes?,
) {

    /**
     * Resources stay as unparsed JsonElements keyed by string, so callers choose their type when
     * reading them.
     */
    data class Includes(
        val resources: Map<String, JsonElement>,
    )


    companion object {

        const val DATA_FIELD_NAME = "data"
        const val INCLUDES_FIELD_NAME = "includes"
        const val RESOURCES_FIELD_NAME = "resources"
    }
}
