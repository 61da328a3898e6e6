/*
 * Turns play-by-play JSON that is either an array or an object keyed by index into one Element
 * list. Arrays deserialize straight to a list, and anything else deserializes to a map whose
 * values form the list. Failures are reported as non-fatal, then rethrown.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.deserializators.playbyplay

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.jalrelix.matchcenter.playbyplay.nbl1.data.entity.Nbl1PlayByPlayData
import com.jalrelix.nbl.core.trackNonFatal
import java.lang.reflect.Type

/**
 * It may be array or IndexMap({1:{}, 2:{}}).
 */
class Nbl1PlayByPlayDeserializer : JsonDeserializer<Nbl1PlayByPlayDeserializer.Element?> {

    data class Element(val list: List<Nbl1PlayByPlayData>)

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Element? {
        try {
            // A null context or null result gives an empty list rather than null.
            val element = if (json?.isJsonArray == true) {
                Element(
                    context?.deserialize(
                        json,
                        object : TypeToken<List<Nbl1PlayByPlayData>>() {}.type,
                    ) ?: listOf()
                )
            } else {
                // Null json also lands here, and {"1":a,"2":b} yields [a, b] in map iteration
                // order.
                Element(
                    context?.deserialize<Map<String, Nbl1PlayByPlayData>>(
                        json,
                        object : TypeToken<Map<String, Nbl1PlayByPlayData>>() {}.type,
                    )?.values?.toList() ?: listOf()
                )
            }
            return element
        } catch (e: Exception) {
            // Logs the raw json, then rethrows so callers still see the failure.
            trackNonFatal("deserialize unknown json type $json")
            throw e
        }
    }

}
