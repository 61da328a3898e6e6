/*
 * Converts team details into a core TeamEntity, passing the full local name and image through
 * unchanged.
 */
package com.jalrelix.match.nbl1.data.mapper

import com.jalrelix.match.core.entity.TeamEntity
import com.jalrelix.match.nbl1.data.entity.Nbl1TeamData

class Nbl1TeamDataMapper(
) {
    
    fun mapTeam(
        details: Nbl1TeamData.TeamDetails,
    ): TeamEntity {
        // A null entityId becomes an empty-string id.
        return TeamEntity(
            id = details.entityId ?: "",
            name = details.nameFullLocal,
            logo = details.image
        )
    }
}
