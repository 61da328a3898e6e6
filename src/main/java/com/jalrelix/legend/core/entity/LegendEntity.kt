/*
 * A data class holding a single Type value; the order of the enum constants sets the order of the
 * legend list the repository returns.
 */
package com.jalrelix.legend.core.entity

data class LegendEntity(val type: Type) {

    enum class Type {
        P,
        MIN,
        PTS,
        REB,
        AST,
        STL,
        BLK,
        SC,
        FGM,
        FGA,
        TWOPM,
        TWOPA,
        THREEPM,
        THREEPA,
        FTM,
        FTA,
        OREB,
        DREB,
        TOV,
        FG_PERCENT,
        TWOP_PERCENT,
        THREEP_PERCENT,
        PF,
        FT_PERCENT,
        PLUS_MINUS,
    }
}
