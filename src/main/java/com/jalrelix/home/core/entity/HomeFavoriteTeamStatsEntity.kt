/*
 * Holds favorite-team and next-game fields, all as nullable strings, even counts such as wins and
 * losses.
 */
package com.jalrelix.home.core.entity

data class HomeFavoriteTeamStatsEntity(
    val favoriteName: String?,
    val favoriteId: String?,
    val favoriteNickname: String?,
    val favoriteImage: String?,
    val favoriteRanked: String?,
    val favoriteWins: String?,
    val favoriteLosses: String?,
    val favoriteMerch: String?,

    val nextOpponentId: String?,
    val nextGameOpponentImage: String?,
    val nextGameId: String?
) {
    /**
     * Fill with String.format(MERCH_URL, slug); a null slug is rendered as the text null.
     */
    companion object {
        // %s is the team's collection slug in the merchandise shop
        const val MERCH_URL = "https://www.merch-shop.example/collections/%s"
    }
}
