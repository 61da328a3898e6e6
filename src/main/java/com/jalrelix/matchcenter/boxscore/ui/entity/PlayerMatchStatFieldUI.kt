/*
 * Tags one player stat value with the column type it fills; the value may be null.
 */
package com.jalrelix.matchcenter.boxscore.ui.entity

data class PlayerMatchStatFieldUI(
    val type: Type,
    val value: String?
) {
    /**
     * Each constant's position sets its view id, from NAME at 1 through JERSEY at 27, so
     * reordering or inserting constants shifts the ids of every later column.
     */
    enum class Type {
        NAME,
        PLAYING_POSITION,
        SUPER_COACH,
        MINUTES,
        POINTS,
        REBOUNDS_TOTAL,
        ASSISTS,
        STEALS,
        BLOCKS,
        FIELD_GOALS_MADE,
        FIELD_GOALS_ATTEMPTED,
        FIELD_GOALS_PERCENTAGE,
        TWO_POINTERS_MADE,
        TWO_POINTERS_ATTEMPTED,
        TWO_POINTERS_PERCENTAGE,
        THREE_POINTERS_MADE,
        THREE_POINTERS_ATTEMPTED,
        THREE_POINTERS_PERCENTAGE,
        FREE_THROWS_MADE,
        FREE_THROWS_ATTEMPTED,
        FREE_THROWS_PERCENTAGE,
        REBOUNDS_OFFENSIVE,
        REBOUNDS_DEFENSIVE,
        TURNOVERS,
        FOULS_PERSONAL,
        PLUS_MINUS_POINTS,
        JERSEY;

        /** View id of the column showing this field. */
        val id: Int get() = ordinal + 1
    }
}
