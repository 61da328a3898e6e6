/*
 * Gson model of a team entry: nullable id, name, home flag and score strings are filled from JSON.
 * The nested Images, Logos and Logo classes lead to one logo URL under the "S1" key.
 */
package com.jalrelix.match.nbl.data.entity

import com.google.gson.annotations.SerializedName

open class TeamData {
    @SerializedName("competitorId")
    val competitorId: String? = null

    /**
     * Read from the JSON key "teamId" but exposed as id.
     */
    @SerializedName("teamId")
    val id: String? = null

    @SerializedName("teamName")
    val teamName: String? = null

    @SerializedName("images")
    val images: Images? = null

    @SerializedName("isHomeCompetitor")
    val isHomeCompetitor: String? = null

    @SerializedName("scoreString")
    val score: String? = null

    /**
     * Compares all six fields, and the nested data classes structurally. Subclass instances pass
     * the type check, so fields they add are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeamData) return false

        if (id != other.id) return false
        if (competitorId != other.competitorId) return false
        if (teamName != other.teamName) return false
        if (images != other.images) return false
        if (isHomeCompetitor != other.isHomeCompetitor) return false
        if (score != other.score) return false

        return true
    }

    /**
     * Mixes the same fields as equals with multiplier 31, with null counting as 0, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (competitorId?.hashCode() ?: 0)
        result = 31 * result + (teamName?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (isHomeCompetitor?.hashCode() ?: 0)
        result = 31 * result + (score?.hashCode() ?: 0)
        return result
    }

    data class Images(
        @SerializedName("logo")
        val logos: Logos? = null
    ) {
        data class Logos(
            @SerializedName("S1")
            val logo: Logo? = null
        ) {
            data class Logo(
                @SerializedName("url")
                val url: String? = null
            )
        }
    }
}
