/*
 * Gson-mapped record that pairs an entity id and a team resource with a nested overall result
 * string.
 */
package com.jalrelix.matchcenter.upcoming.nbl1.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.match.nbl1.data.entity.Nbl1TeamData
import com.jalrelix.nbl1.data.entity.Nbl1Resource

/**
 * Every field is nullable, so callers must handle each missing JSON key as null.
 */
data class Nbl1Last5TeamGamesData(
    @SerializedName("entityId")
    val entityId: String? = null,
    @SerializedName("calculated")
    val calculated: Calculated? = null,
    @SerializedName("entity")
    val teamResource: Nbl1Resource<Nbl1TeamData.TeamDetails>? = null,
) {
    /**
     * overall has no default, but a missing OVERALL key still leaves it null.
     */
    data class Calculated(
        @SerializedName("OVERALL")
        val overall: Overall?,
    ) {
        data class Overall(
            @SerializedName("resultString")
            val resultString: String?,
        )
    }
}
