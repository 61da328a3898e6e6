/*
 * Gson wrapper holding a list of team info; null when the teams key is absent.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

data class ProxyTeamsData(
    @SerializedName("teams") val teams: List<TeamInfoData>? = null
)
