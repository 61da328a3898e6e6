/*
 * Gson reads a JSON object into this class, taking the list of match stats under its "data" key.
 */
package com.jalrelix.statistic.comparison.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.matchcenter.summary.nbl.data.entity.NblMatchStatsData

class NblComparisonTeamsData {

    /**
     * Stays null when the JSON has no "data" key, so callers must handle null.
     */
    @SerializedName("data")
    val data: List<NblMatchStatsData>? = null
}
