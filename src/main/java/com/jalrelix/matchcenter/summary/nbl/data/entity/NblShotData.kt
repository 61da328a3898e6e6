/*
 * Gson model for one shot record: period, team and court coordinates, all kept as nullable
 * strings.
 */
package com.jalrelix.matchcenter.summary.nbl.data.entity

import com.google.gson.annotations.SerializedName

class NblShotData {
    @SerializedName("period")
    var period: String? = null
        private set

    @SerializedName("periodType")
    var periodType: String? = null
        private set

    /**
     * The success flag stays the raw JSON string, so readers must interpret it.
     */
    @SerializedName("success")
    var success: String? = null
        private set

    @SerializedName("teamId")
    var teamId: String? = null
        private set

    @SerializedName("teamNumber")
    var teamNumber: String? = null
        private set

    /**
     * x and y are unparsed strings with no range enforced here.
     */
    @SerializedName("x")
    var x: String? = null
        private set

    @SerializedName("y")
    var y: String? = null
        private set

}
