/*
 * Gson model of one betting event: id, name and start time are read-only, and the raw sort code
 * stays private.
 */
package com.jalrelix.sportsbet.data.entity

import com.google.gson.annotations.SerializedName

class SportsBetEventData {
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("eventSort")
    private var eventSort: String? = null

    @SerializedName("startTime")
    var startTime: String? = null
        private set

    /**
     * Case-insensitive, so mtch also counts; a null eventSort gives false.
     */
    fun isMatches(): Boolean = TYPE_MATCHES.equals(eventSort, true)

    companion object {
        private const val TYPE_MATCHES = "MTCH"
    }
}
