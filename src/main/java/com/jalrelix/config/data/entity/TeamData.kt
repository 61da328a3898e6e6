/*
 * Gson model for one team. Gson can build this class without running its constructor, so name and
 * id may still hold null at runtime if the JSON lacks them.
 */
package com.jalrelix.config.data.entity

import com.google.gson.annotations.SerializedName

data class TeamData(
        @SerializedName("name") val name: String,
        @SerializedName("id") val id: String,
        @SerializedName("color") val color: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("url_without_background") val urlWithoutBackground: String?,
        @SerializedName("code") val code: String?,
        @SerializedName("tag") val tag: String?,
        @SerializedName("video_team_id") val videoTeamId: String?,
        @SerializedName("betting_name") val bettingName: String?
)
