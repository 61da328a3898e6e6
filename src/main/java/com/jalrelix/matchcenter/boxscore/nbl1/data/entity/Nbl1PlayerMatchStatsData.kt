package com.jalrelix.matchcenter.boxscore.nbl1.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.matchcenter.boxscore.data.entity.PlayerMatchStatsData
import com.jalrelix.nbl1.data.entity.Nbl1Resource

data class Nbl1PlayerMatchStatsData(
    @SerializedName("starter")
    private val isStarter: Boolean? = null,

    @SerializedName("personId")
    private val personId: String? = null,

    @SerializedName("entityId")
    private val teamId: String? = null,

    @SerializedName("position")
    private val playingPosition: String? = null,

    @SerializedName("bib")
    private val jersey: String? = null,

    @SerializedName("person")
    val personResource: Nbl1Resource<PersonDetails>? = null,

    @SerializedName("statistics")
    val statistics: Statistics? = null
) : PlayerMatchStatsData {

    // Never assigned, so always null
    private var firstName: String? = null

    // Player metadata
    override fun isStarter(): Boolean? = isStarter
    override fun getPersonId(): String? = personId
    override fun getTeamId(): String? = teamId
    override fun getPlayingPosition(): String? = playingPosition
    override fun getJersey(): String? = jersey
    override fun getFirstName(): String? = firstName
    override fun getFamilyName(): String? = personResource?.details?.nameFullLocal

    override fun getMinutes(): String? = statistics?.minutes
    override fun getPoints(): String? = statistics?.points
    override fun getReboundsTotal(): String? = statistics?.reboundsTotal
    override fun getAssists(): String? = statistics?.assists
    override fun getSteals(): String? = statistics?.steals
    override fun getBlocks(): String? = statistics?.blocks
    override fun getFieldGoalsMade(): String? = statistics?.fieldGoalsMade
    override fun getFieldGoalsAttempted(): String? = statistics?.fieldGoalsAttempted
    override fun getFieldGoalsPercentage(): String? = statistics?.fieldGoalsPercentage
    override fun getTwoPointersMade(): String? = statistics?.twoPointersMade
    override fun getTwoPointersAttempted(): String? = statistics?.twoPointersAttempted
    override fun getTwoPointersPercentage(): String? = statistics?.twoPointersPercentage
    override fun getThreePointersMade(): String? = statistics?.threePointersMade
    override fun getThreePointersAttempted(): String? = statistics?.threePointersAttempted
    override fun getThreePointersPercentage(): String? = statistics?.threePointersPercentage
    override fun getFreeThrowsMade(): String? = statistics?.freeThrowsMade
    override fun getFreeThrowsAttempted(): String? = statistics?.freeThrowsAttempted
    override fun getFreeThrowsPercentage(): String? = statistics?.freeThrowsPercentage
    override fun getReboundsOffensive(): String? = statistics?.reboundsOffensive
    override fun getReboundsDefensive(): String? = statistics?.reboundsDefensive
    override fun getTurnovers(): String? = statistics?.turnovers
    override fun getFoulsPersonal(): String? = statistics?.foulsPersonal
    override fun getPlusMinusPoints(): String? = statistics?.plusMinusPoints

    data class PersonDetails(
        @SerializedName("nameFullLocal")
        val nameFullLocal: String? = null
    )

    data class Statistics(
        @SerializedName("minutes")
        val minutes: String? = null,

        @SerializedName("points")
        val points: String? = null,

        @SerializedName("rebounds")
        val reboundsTotal: String? = null,

        @SerializedName("assists")
        val assists: String? = null,

        @SerializedName("steals")
        val steals: String? = null,

        @SerializedName("blocks")
        val blocks: String? = null,

        @SerializedName("fieldGoalsMade")
        val fieldGoalsMade: String? = null,

        @SerializedName("fieldGoalsAttempted")
        val fieldGoalsAttempted: String? = null,

        @SerializedName("fieldGoalsPercentage")
        val fieldGoalsPercentage: String? = null,

        @SerializedName("pointsTwoMade")
        val twoPointersMade: String? = null,

        @SerializedName("pointsTwoAttempted")
        val twoPointersAttempted: String? = null,

        @SerializedName("pointsTwoPercentage")
        val twoPointersPercentage: String? = null,

        @SerializedName("pointsThreeMade")
        val threePointersMade: String? = null,

        @SerializedName("pointsThreeAttempted")
        val threePointersAttempted: String? = null,

        @SerializedName("pointsThreePercentage")
        val threePointersPercentage: String? = null,

        @SerializedName("freeThrowsMade")
        val freeThrowsMade: String? = null,

        @SerializedName("freeThrowsAttempted")
        val freeThrowsAttempted: String? = null,

        @SerializedName("freeThrowsPercentage")
        val freeThrowsPercentage: String? = null,

        @SerializedName("reboundsOffensive")
        val reboundsOffensive: String? = null,

        @SerializedName("reboundsDefensive")
        val reboundsDefensive: String? = null,

        @SerializedName("turnovers")
        val turnovers: String? = null,

        @SerializedName("foulsPersonal")
        val foulsPersonal: String? = null,

        @SerializedName("plusMinus")
        val plusMinusPoints: String? = null
    )
}
