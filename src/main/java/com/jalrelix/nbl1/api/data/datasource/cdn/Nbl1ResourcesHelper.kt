/*
 * Pulls typed records out of the resources block of an Nbl1ApiResponse by parsing the named
 * resource type with Gson into a map keyed by id. The helpers are inline with reified types so
 * that each TypeToken captures the full generic map type at its call site.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse

@Deprecated("Use com.jalrelix.nbl1.data.entity.Nbl1Resource")
class Nbl1ResourcesHelper(@PublishedApi internal val gson: Gson) {

    @Deprecated("Use com.jalrelix.nbl1.data.entity.Nbl1Resource")
    inline fun <reified DETAILS> getDetails(
        response: Nbl1ApiResponse<*>,
        type: String,
        id: String
    ): DETAILS? {
        val mapType = object : TypeToken<Map<String, DETAILS>>() {}.type
        // A missing includes, resources or type entry, or any Gson exception, gives null, so
        // callers cannot tell an absent entry from a malformed payload.
        val map = try {
            response.includes?.resources?.get(type)?.let { gson.fromJson<Map<String, DETAILS>>(it, mapType) }
        } catch (error: Exception) {
            null
        }
        return map?.get(id)
    }

    @Deprecated("Use com.jalrelix.nbl1.data.entity.Nbl1Resource")
    private inline fun <reified T : Any?> getInclude(
        response: Nbl1ApiResponse<*>,
        type: String
    ): Map<String, T>? {
        val mapType = object : TypeToken<Map<String, T>>() {}.type
        return try {
            response.includes?.resources?.get(type)?.let { gson.fromJson<Map<String, T>>(it, mapType) }
        } catch (error: Exception) {
            null
        }
    }
}
