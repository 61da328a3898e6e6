/*
 * Holds a competition's betting links, descriptions and match time offset; the team list is
 * private, so names come only from the id lookup, which yields null for a null or unknown id.
 */
package com.jalrelix.config.core.entity

import java.io.Serializable

data class SportsBetEntity(
    val competitionId: String?,
    val teamsEventId: String?,
    val matchStartTimeDiffInHours: Int,
    val matchBettingUrl: String?,
    val matchBettingDescription: String?,
    val standingBettingUrl: String?,
    val standingBettingDescription: String?,
    private val teams: List<Team>
) : Serializable {
    /**
     * Also Serializable, so the enclosing entity's team list can be serialized with it.
     */
    data class Team(
        val id: String,
        val name: String?
    ): Serializable

    // Team ids are compared ignoring case.
    fun getTeamNameById(teamId: String?) =
        teamId?.let { id -> teams.find { it.id.equals(id, true) }?.name }
}
