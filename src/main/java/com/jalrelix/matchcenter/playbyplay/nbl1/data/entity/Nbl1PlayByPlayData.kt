/*
 * Models one NBL1 play-by-play event as parsed by Gson and exposes it through the shared
 * PlayByPlayData interface. SerializedName maps some JSON keys onto interface names, such as
 * entityId to teamId and eventType to actionType. The nested person object stays private and is
 * read only through familyName.
 */
package com.jalrelix.matchcenter.playbyplay.nbl1.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.matchcenter.playbyplay.data.entity.PlayByPlayData
import com.jalrelix.nbl1.data.entity.Nbl1Resource

data class Nbl1PlayByPlayData(
    @SerializedName("eventId")
    override val id: String? = null,

    @SerializedName("eventTime")
    val eventTime: String? = null,

    @SerializedName("clock")
    val clock: String? = null,

    @SerializedName("scores")
    val scores: Map<String, String>? = null,

    @SerializedName("periodId")
    val periodId: String? = null,

    @SerializedName("person")
    private val playerResource: Nbl1Resource<PersonDetails>? = null,

    @SerializedName("entityId")
    override val teamId: String? = null,

    @SerializedName("eventType")
    override val actionType: String? = null,

    @SerializedName("success")
    val success: Boolean? = null,

    @SerializedName("subType")
    override val subType: String? = null

) : PlayByPlayData {

    /**
     * Always null, because the player's full local name is reported through familyName instead.
     */
    override val firstName: String? = null

    /**
     * Null when the event has no person or when its details lack nameFullLocal.
     */
    override val familyName: String?
        get() = playerResource?.details?.nameFullLocal

    /**
     * Shape of the person details payload, of which only nameFullLocal is read.
     */
    data class PersonDetails(
        @SerializedName("nameFullLocal")
        val nameFullLocal: String? = null
    )
}
