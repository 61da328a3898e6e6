/*
 * Gson model of a team's info block: arena list, coach, championship and link fields, all nullable
 * so missing keys stay null.
 */
package com.jalrelix.teams.data.entity

import com.google.gson.annotations.SerializedName

class TeamInfoData {
    /**
     * Declared as a list, so a JSON string here instead of an array makes Gson parsing fail.
     */
    @SerializedName("club_arena")
    val clubArena: List<String>? = null

    @SerializedName("coach")
    val coach: String? = null

    @SerializedName("championship")
    val championship: String? = null

    @SerializedName("website_link")
    val websiteLink: String? = null

    @SerializedName("membership_link")
    val membershipLink: String? = null

    @SerializedName("profile_link")
    val profileLink: String? = null

    @SerializedName("twitter")
    val twitter: String? = null

    @SerializedName("instagram")
    val instagram: String? = null

    @SerializedName("facebook")
    val facebook: String? = null

    @SerializedName("youtube")
    val youtube: String? = null
}
