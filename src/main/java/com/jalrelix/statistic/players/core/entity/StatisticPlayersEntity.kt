/*
 * Groups a list of players with an optional team image and color, tagged with one statistic
 * category.
 */
package com.jalrelix.statistic.players.core.entity

data class StatisticPlayersEntity(
    val players: List<PlayerEntity>,
    val teamImage: String?,
    val teamColor: Int?,
    val type: Type
) {

    /**
     * Positions run 0 to 5 in declaration order.
     */
    enum class Type(val position: Int) {
        POINTS(0),
        REBOUNDS(1),
        ASSISTS(2),
        BLOCKS(3),
        STEALS(4),
        POINTERS(5)
    }
}
