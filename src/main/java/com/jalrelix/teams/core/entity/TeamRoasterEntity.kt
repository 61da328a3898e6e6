/*
 * Holds one roster member's profile: a non-null position plus nullable text fields, all but id,
 * name and role defaulting to null.
 */
package com.jalrelix.teams.core.entity

data class TeamRoasterEntity(
    val id: String?,
    val name: String?,
    val role: RoasterPosition,
    val photo: String? = null,
    val leagueId: String? = null,
    val dob: String? = null,
    val gender: String? = null,
    val nickName: String? = null,
    val height: String? = null,
    val weight: String? = null,
    val nationality: String? = null,
    val nationalityCode: String? = null,
    val nationalityCodeIOC: String? = null,
    val facebook: String? = null,
    val website: String? = null,
    val twitter: String? = null,
    val instagram: String? = null,
    val youtube: String? = null,
    val tiktok: String? = null,
    val birthPlace: String? = null,
    val number: String? = null,
    val teamId: String? = null
) {
    companion object {
        /**
         * Format template with one %s placeholder, so it needs a format call with one argument
         * before use.
         */
        const val MERCH_URL = "https://www.shop.example/collections/jerseys-%s"
    }

    enum class RoasterPosition {
        /**
         * NONE lets the non-null role hold a value when no other position applies.
         */
        GUARD, CENTER, FORWARD, NONE
    }
}
