package com.jalrelix.matchcenter.upcoming.core.entity

import com.jalrelix.match.core.entity.TeamEntity

/** A team's last five results, oldest first: true = win, false = loss, null = no game. */
data class Last5TeamGamesEntity(
    val team: TeamEntity?,
    val game0: Boolean?,
    val game1: Boolean?,
    val game2: Boolean?,
    val game3: Boolean?,
    val game4: Boolean?
)
