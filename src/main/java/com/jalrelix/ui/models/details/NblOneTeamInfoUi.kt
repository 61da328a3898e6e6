/*
 * Wraps one non-null TeamInfoEntity as this model's only field.
 */
package com.jalrelix.ui.models.details

import com.jalrelix.teams.core.entity.TeamInfoEntity

class NblOneTeamInfoUi(
        val team: TeamInfoEntity
)
