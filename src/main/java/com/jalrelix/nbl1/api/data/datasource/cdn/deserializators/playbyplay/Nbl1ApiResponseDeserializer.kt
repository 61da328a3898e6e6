/*
 * Resolves id-only references in an NBL API response before normal Gson parsing. deserialize takes
 * "data" and "includes.resources" from the root object. When both are present, proceed walks
 * "data" depth-first and edits it in place. For each {id, resourceType} object,
 * addResourcesIfNeeded attaches a copied resource under "nblResourceDetails" and walks that copy
 * too. A shared set of ancestor ids stops a resource from expanding inside itself, and the edited
 * tree is then parsed by originalGson.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.deserializators.playbyplay

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.jalrelix.nbl.core.extensions.rethrowIfNeeded
import com.jalrelix.nbl.core.trackNonFatal
import com.jalrelix.nbl1.api.data.entity.Nbl1ApiResponse
import java.lang.reflect.Type

/**
 * NBL entities may reference related objects (e.g. "players","team") only by id.
 * "data":{"game":{..."player":{"id"}...}
 * "includes":{"resources":{"players"{"id":{object}}}}
 *
 * This deserializer replaces such "id" with corresponded big "object".
 * "data":{"game":{..."player":{"id","nblResourceDetails":{object}}...}
 * "includes":{"resources":{"players"{"id":{object}}}}
 */
internal class Nbl1ApiResponseDeserializer(
    private val originalGson: Gson,
) : JsonDeserializer<Nbl1ApiResponse<*>> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Nbl1ApiResponse<*> {
        // Declared outside the try so the let block can walk it; it is the same object held inside
        // json, so edits to it reach the final parse.
        var data: JsonElement? = null
        try {
            val objectParam = json.asJsonObjectOrNull()
            data = objectParam?.get("data")
            val includes = objectParam?.get("includes")?.asJsonObjectOrNull()
            val resources = includes?.get("resources")?.asJsonObjectOrNull()
            // Any missing or non-object piece yields null, which skips resolution and leaves json
            // unchanged.
            if (objectParam == null || data == null || includes == null || resources == null) {
                null
            } else {
                resources
            }
        } catch (e: Exception) {
            e.rethrowIfNeeded()
            trackNonFatal("cant parse data or resources $json")
            null
        }?.let { resources ->
            proceed(
                json = data,
                resources = resources,
                ignore = null,
            )
        }

        // Runs whether resolution happened, was skipped or failed.
        return originalGson.fromJson(json, typeOfT)
    }

    /**
     * @param ignore it's a HashSet of all Nbl1Resource.Id's that are parents to current json.
     * e.g. we need to avoid
     * players{1:{info:{id:1}}}
     * We do not look for inner "Nbl1Resource == id" children of {info}  - it's parent.
     */
    private fun proceed(json: JsonElement?, resources: JsonObject, ignore: MutableSet<String>?) {
        if (json == null) return
        when {
            json.isJsonObject -> {
                val obj = json.asJsonObject
                for (it in obj.entrySet()) {
                    val value = it.value
                    proceed(value, resources, ignore)
                }

                // Children are resolved before the object itself, so nested references get their
                // details first.
                addResourcesIfNeeded(obj, resources, ignore)
            }

            json.isJsonArray -> {
                val arr = json.asJsonArray
                for (it in arr) {
                    proceed(it, resources, ignore)
                }
            }
        }
    }

    /**
     * a) {id:"abc", resourceType:"players"}                          -> "nblResourceDetails": resources["players"]["abc"]>>{...}
     * b) {id:"abc", resourceType:"players", nblResourceDetails:{...}} -> nothing
     */
    private fun addResourcesIfNeeded(jsonElement: JsonElement, resources: JsonObject, ignore: MutableSet<String>?) {
        try {
            val obj = jsonElement.asJsonObjectOrNull() ?: return
            if (obj.has("nblResourceDetails")) return
            if (obj.has("id") && obj.has("resourceType")) {
                val id = obj.get("id")
                val type = obj.get("resourceType")
                if (id.isJsonPrimitive && type.isJsonPrimitive) {
                    val id = id.asString
                    // Ancestor guard: while expanding player 1, any {id:1,...} inside it stays a
                    // plain id, which ends what would be endless recursion.
                    if (id != null && ignore?.contains(id) == true) return

                    val type = type.asString
                    if (!id.isNullOrBlank() && !type.isNullOrBlank()) {
                        // deepCopy gives each reference its own tree, so resolving and attaching
                        // never alters the shared includes entry. An unknown type or id leaves obj
                        // untouched.
                        val element = resources[type]
                            ?.asJsonObjectOrNull()
                            ?.get(id)
                            ?.deepCopy() ?: return
                        // The caller's set works as a stack of ancestor ids: id is pushed here and
                        // popped after the nested walk, so sibling references are not blocked.
                        val selfIdSet = ignore?.apply {
                            this.add(id)
                        } ?: mutableSetOf(id)
                        proceed(element, resources, selfIdSet)
                        selfIdSet.remove(id)
                        obj.add("nblResourceDetails", element)
                    }
                }
            }
        } catch (e: Exception) {
            e.rethrowIfNeeded()
            // Failures are only reported, and the walk goes on with the next element.
            trackNonFatal("cant parse Nbl1Resource $jsonElement")
        }
    }

    /**
     * Non-objects, including null, JsonNull and arrays, become null.
     */
    private fun JsonElement?.asJsonObjectOrNull(): JsonObject? {
        return if (this?.isJsonObject == true) {
            this.asJsonObject
        } else {
            null
        }
    }

}
