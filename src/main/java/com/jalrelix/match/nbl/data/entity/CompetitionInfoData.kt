/*
 * Holds a competition id and name read by Gson; a key missing from the JSON leaves its field null.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

data class CompetitionInfoData(
    @SerializedName("competitionId")
    val competitionId: String? = null,
    @SerializedName("competitionName")
    val competitionName: String? = null
)
