/*
 * Gson model of one shot event: the team id is read from "entityId", beside the period, the event
 * type and a nullable success flag, with x and y coordinates kept as strings.
 */
package com.jalrelix.matchcenter.summary.nbl1.data.entity

import com.google.gson.annotations.SerializedName

data class Nbl1MatchShotData (
    @SerializedName("entityId")
    val teamId: String? = null,

    @SerializedName("periodId")
    val periodId: String? = null,

    @SerializedName("eventType")
    val eventType: String? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("x")
    val x: String? = null,

    @SerializedName("y")
    val y: String? = null
)
