package com.jalrelix.teams.data.entity

import com.google.gson.annotations.SerializedName

class TeamRoasterSocialsData {
    /**
     * Gson sets this by reflection; it stays null if the JSON lacks "hometown".
     */
    @SerializedName("hometown")
    val hometown: String? = null
}
