/*
 * One team's score as a string, tied to a team by teamNumber.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

data class ScoreData(
    @SerializedName("score") val score: String? = null,
    @SerializedName("teamNumber") val teamNumber: String? = null
)
