/*
 * Converts team records from two sources, a TeamData object or a stored FavoriteTeamDb row, into
 * the shared TeamEntity. Only the TeamData path reshapes fields: it parses the color string and
 * drops blank background-free logo URLs.
 */
package com.jalrelix.config.data.mapper

import android.graphics.Color
import com.jalrelix.config.core.entity.TeamEntity
import com.jalrelix.config.data.entity.TeamData
import com.jalrelix.nbl.data.database.entity.FavoriteTeamDb

class ConfigTeamDataMapper {

    fun mapTeam(team: TeamData): TeamEntity {
        return with(team) {
            TeamEntity(
                id = id,
                name = name,
                color = color?.let {
                    // A color string that parseColor rejects becomes null instead of throwing, so
                    // one bad value doesn't fail the whole mapping.
                    try {
                        Color.parseColor(it)
                    } catch (e: Exception) {
                        null
                    }
                },
                logo = url,
                // blank urls are treated as missing
                logoWithoutBackground = urlWithoutBackground?.takeIf { it.isNotBlank() },
                code = code,
                tag = tag,
                videoTeamId = videoTeamId,
            )
        }
    }

    fun mapTeam(team: FavoriteTeamDb): TeamEntity {
        return with(team) {
            // Copies every field unchanged, with no color parsing or blank-URL filtering, unlike
            // the TeamData overload.
            TeamEntity(
                id = id,
                name = name,
                color = color,
                logo = logo,
                logoWithoutBackground = logoWithoutBackground,
                code = code,
                tag = tag,
                videoTeamId = videoTeamId,
            )
        }
    }
}
