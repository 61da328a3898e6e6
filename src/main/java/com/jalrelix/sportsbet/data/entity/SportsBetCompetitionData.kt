/*
 * Gson model of a competition's events; eventList stays null when the JSON omits it.
 */
package com.jalrelix.sportsbet.data.entity

import com.google.gson.annotations.SerializedName

class SportsBetCompetitionData {
    @SerializedName("eventList")
    var eventList: List<SportsBetEventData>? = null
        private set
}
