/*
 * Gson-mapped team profile read from snake_case JSON keys into camelCase fields: identifiers,
 * conference and division, colors, arena, links and timezone. Every field is nullable and defaults
 * to null, so a missing key simply leaves null, and private setters keep values read-only outside
 * the class.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.entity

import com.google.gson.annotations.SerializedName

class TeamOneData {
    @SerializedName("club_domain")
    var clubDomain: String? = null
        private set

    @SerializedName("conference")
    var conference: String? = null
        private set

    @SerializedName("division")
    var division: String? = null
        private set

    /**
     * This holds the "id" key, apart from teamId, which reads "team_id"; the two values are stored
     * separately and never merged here.
     */
    @SerializedName("id")
    var id: String? = null
        private set

    @SerializedName("logo_url")
    var logoUrl: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    /**
     * Colors are kept as the raw strings sent, and no format is checked during parsing.
     */
    @SerializedName("primary_color")
    var primaryColor: String? = null
        private set

    @SerializedName("secondary_color")
    var secondaryColor: String? = null
        private set

    @SerializedName("sports_radar_id")
    var sportsRadarId: String? = null
        private set

    @SerializedName("team_arena")
    var teamArena: String? = null
        private set

    @SerializedName("team_id")
    var teamId: String? = null
        private set

    @SerializedName("team_code")
    var teamСode: String? = null
        private set

    @SerializedName("tertiary_color")
    var tertiaryColor: String? = null
        private set

    @SerializedName("tickets_link")
    var ticketsLink: String? = null
        private set

    /**
     * The offset stays a String as received, so callers convert it themselves before any time
     * arithmetic.
     */
    @SerializedName("timezone_utc_offset")
    var timezoneOffset: String? = null
        private set

    @SerializedName("website")
    var website: String? = null
        private set
}
