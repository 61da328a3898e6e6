/*
 * Holds one conference's paired men's and women's competition and season ids plus display data,
 * with enums for conference kind and division.
 */
package com.jalrelix.conferences.core.entity

import java.io.Serializable

/**
 * Each division has its own competition and season id, and every field except conferenceType may
 * be null.
 */
data class ConferenceEntity(
    val menCompetitionId: String?,
    val womenCompetitionId: String?,
    val conferenceType: ConferenceType,
    val conferenceName: String?,
    val menSeasonId: String?,
    val womenSeasonId: String?,
    val videoId: String?,
    val backgroundColor: String?,
    val logoUrl: String?
) : Serializable {
    enum class ConferenceType {
        NORTH,
        EAST,
        SOUTH,
        WEST,
        CENTRAL,
        WILDCARD,
        NBL2022,
        FINALS
    }

    enum class DivisionType {
        MEN,
        WOMEN,
    }
}
