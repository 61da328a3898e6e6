/*
 * Gson wrapper for a box score: a team list, null when absent.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

class ProxyMatchBoxData {
    @SerializedName("teams")
    val teams: List<TeamMatchBoxData>? = null
}
