/*
 * Gson model of one player's detail record: identity, nationality, body data, default shirt and
 * position, social links and images. Every field is a nullable value that Gson fills by
 * reflection, so keys missing from the JSON leave null and callers must null-check each one.
 */
package com.jalrelix.teams.data.entity

import com.google.gson.annotations.SerializedName

class TeamRoasterDetailsData {
    @SerializedName("primaryTeamId")
    val primaryTeamId: String? = null

    @SerializedName("firstName")
    val firstName: String? = null

    @SerializedName("familyName")
    val familyName: String? = null

    @SerializedName("nickName")
    val nickName: String? = null

    /**
     * The three nationality fields are read independently; nothing here checks that the name and
     * codes agree.
     */
    @SerializedName("nationality")
    val nationality: String? = null

    @SerializedName("nationalityCode")
    val nationalityCode: String? = null

    @SerializedName("nationalityCodeIOC")
    val nationalityCodeIOC: String? = null

    /**
     * Date of birth, height and weight stay unparsed text; convert them before comparing or
     * computing.
     */
    @SerializedName("dob")
    val dob: String? = null

    @SerializedName("height")
    val height: String? = null

    @SerializedName("weight")
    val weight: String? = null

    @SerializedName("gender")
    val gender: String? = null

    @SerializedName("personId")
    val personId: String? = null

    @SerializedName("leagueId")
    val leagueId: String? = null

    @SerializedName("defaultShirtNumber")
    val defaultShirtNumber: String? = null

    @SerializedName("defaultPlayingPosition")
    val defaultPlayingPosition: String? = null

    @SerializedName("facebook")
    val facebook: String? = null

    @SerializedName("instagram")
    val instagram: String? = null

    @SerializedName("tiktok")
    val tiktok: String? = null

    @SerializedName("twitter")
    val twitter: String? = null

    @SerializedName("website")
    val website: String? = null

    @SerializedName("youtube")
    val youtube: String? = null

    @SerializedName("images")
    val images: ImagesData? = null
}
