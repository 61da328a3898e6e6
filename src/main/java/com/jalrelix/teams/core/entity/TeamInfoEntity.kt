/*
 * Holds a team's optional links, social accounts, coach, championship and arenas; every field may
 * be null.
 */
package com.jalrelix.teams.core.entity

data class TeamInfoEntity(
    val websiteLink: String?,
    val membershipLink: String?,
    val facebook: String?,
    val twitter: String?,
    val instagram: String?,
    val youtube: String?,
    val profileLink: String?,
    val coach: String?,
    val championship: String?,
    val merchLink: String?,
    val clubArena: List<String>?,
) {
    companion object {
        /**
         * Format template whose single %s placeholder is filled by String.format.
         */
        const val MERCH_URL = "https://shop.example/collections/%s"
    }
}
