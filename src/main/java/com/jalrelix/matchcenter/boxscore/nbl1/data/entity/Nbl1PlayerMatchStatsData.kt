/*
 * Maps one player's box score row, parsed by Gson from a JSON object, onto the shared
 * PlayerMatchStatsData interface. The top-level fields bind to JSON keys directly. The person's
 * name and every stat line are nested in the person and statistics objects. Computed getters reach
 * into those objects on each read, and a null anywhere along the chain yields null.
 */
package com.jalrelix.matchcenter.boxscore.nbl1.data.entity

import com.google.gson.annotations.SerializedName
import com.jalrelix.matchcenter.boxscore.data.entity.PlayerMatchStatsData
import com.jalrelix.nbl1.data.entity.Nbl1Resource

/**
 * JSON keys are renamed on the way in: "entityId" becomes teamId, "bib" becomes jersey and
 * "position" becomes playingPosition. A key that is absent from the JSON leaves its field at the
 * null default.
 */
data class Nbl1PlayerMatchStatsData(
    @SerializedName("starter")
    override val isStarter: Boolean? = null,

    @SerializedName("personId")
    override val personId: String? = null,

    @SerializedName("entityId")
    override val teamId: String? = null,

    @SerializedName("position")
    override val playingPosition: String? = null,

    @SerializedName("bib")
    override val jersey: String? = null,

    @SerializedName("person")
    val personResource: Nbl1Resource<PersonDetails>? = null,

    @SerializedName("statistics")
    val statistics: Statistics? = null
) : PlayerMatchStatsData {

    // Never assigned, so always null
    override val firstName: String? = null

    // Player metadata
    override val familyName: String? get() = personResource?.details?.nameFullLocal

    /**
     * Each stat getter reads from statistics at call time and stores nothing itself. When the JSON
     * has no statistics object, every stat below returns null. Values stay as the strings
     * received, with no parsing, so "24:10" comes back unchanged.
     */
    override val minutes: String? get() = statistics?.minutes
    override val points: String? get() = statistics?.points
    /**
     * The feed's "rebounds" key is already the total; reboundsTotal passes it through and never
     * adds the offensive and defensive values.
     */
    override val reboundsTotal: String? get() = statistics?.reboundsTotal
    override val assists: String? get() = statistics?.assists
    override val steals: String? get() = statistics?.steals
    override val blocks: String? get() = statistics?.blocks
    override val fieldGoalsMade: String? get() = statistics?.fieldGoalsMade
    override val fieldGoalsAttempted: String? get() = statistics?.fieldGoalsAttempted
    /**
     * Percentages are passed through as given. No value here is derived from made and attempted
     * counts.
     */
    override val fieldGoalsPercentage: String? get() = statistics?.fieldGoalsPercentage
    /**
     * The two-pointer properties come from the feed's "pointsTwo…" keys, renamed in Statistics.
     */
    override val twoPointersMade: String? get() = statistics?.twoPointersMade
    override val twoPointersAttempted: String? get() = statistics?.twoPointersAttempted
    override val twoPointersPercentage: String? get() = statistics?.twoPointersPercentage
    /**
     * The three-pointer properties come from the feed's "pointsThree…" keys.
     */
    override val threePointersMade: String? get() = statistics?.threePointersMade
    override val threePointersAttempted: String? get() = statistics?.threePointersAttempted
    override val threePointersPercentage: String? get() = statistics?.threePointersPercentage
    override val freeThrowsMade: String? get() = statistics?.freeThrowsMade
    override val freeThrowsAttempted: String? get() = statistics?.freeThrowsAttempted
    override val freeThrowsPercentage: String? get() = statistics?.freeThrowsPercentage
    override val reboundsOffensive: String? get() = statistics?.reboundsOffensive
    override val reboundsDefensive: String? get() = statistics?.reboundsDefensive
    override val turnovers: String? get() = statistics?.turnovers
    override val foulsPersonal: String? get() = statistics?.foulsPersonal
    /**
     * This value comes from the JSON key "plusMinus".
     */
    override val plusMinusPoints: String? get() = statistics?.plusMinusPoints

    /**
     * Only the full local name is read from the person details. It is exposed as familyName, while
     * firstName stays null.
     */
    data class PersonDetails(
        @SerializedName("nameFullLocal")
        val nameFullLocal: String? = null
    )

    /**
     * Mirrors the "statistics" JSON object, with the renames listed above. Any stat key the feed
     * leaves out simply stays null.
     */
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
