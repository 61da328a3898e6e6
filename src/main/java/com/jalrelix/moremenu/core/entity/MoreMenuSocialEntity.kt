package com.jalrelix.moremenu.core.entity

/**
 * A social network link of the MORE menu.
 */
data class MoreMenuSocialEntity(
    val type: Type,
    val url: String,
) {
    enum class Type { FACEBOOK, INSTAGRAM, TIKTOK, TWITTER, YOUTUBE }
}
