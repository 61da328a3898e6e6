/*
 * Enumerates the three team detail tabs; declaration order sets each ordinal.
 */
package com.jalrelix.config.core.entity

enum class TeamDetailsTab {
    INFO, SCHEDULE, ROSTER
}
