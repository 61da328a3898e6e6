/*
 * Builds a team info entity from an optional team info record by copying each link, coach,
 * championship and arena field, so a null record gives an entity with every field null.
 */
package com.jalrelix.data.mapper

import com.jalrelix.teams.core.entity.TeamInfoEntity
import com.jalrelix.teams.data.entity.TeamInfoData

class NblOneTeamSocialsMapper {

    fun map(
        from: TeamInfoData?
    ): TeamInfoEntity {
        // merchLink is never taken from the record.
        return TeamInfoEntity(
            websiteLink = from?.websiteLink,
            membershipLink = from?.membershipLink,
            facebook = from?.facebook,
            twitter = from?.twitter,
            instagram = from?.instagram,
            youtube = from?.youtube,
            profileLink = from?.profileLink,
            coach = from?.coach,
            championship = from?.championship,
            merchLink = null,
            clubArena = from?.clubArena
        )
    }
}
