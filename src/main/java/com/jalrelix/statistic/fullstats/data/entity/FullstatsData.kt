/*
 * Gson model for one player row of the full statistics response: name, person and team ids,
 * competition id, a nested photo, and counting stats paired with matching Average fields. Every
 * field is a nullable val that defaults to null, so any key absent from the JSON stays null and
 * readers must handle that.
 */
package com.jalrelix.statistic.fullstats.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Has a no-argument constructor, so Gson creates the object and writes each field by reflection
 * through its SerializedName key.
 */
class FullstatsData {
	@SerializedName("firstName")
	val firstName: String? = null

	@SerializedName("sFreeThrowsPercentage")
	val sFreeThrowsPercentage: Float? = null

	@SerializedName("sFieldGoalsAttempted")
	val sFieldGoalsAttempted: Float? = null

	@SerializedName("teamId")
	val teamId: String? = null

	@SerializedName("sAssistsAverage")
	val sAssistsAverage: Float? = null

	@SerializedName("sBlocks")
	val sBlocks: Float? = null

	@SerializedName("sThreePointersPercentage")
	val sThreePointersPercentage: Float? = null

	@SerializedName("sMinutes")
	val sMinutes: Float? = null

	/**
	 * sPoints and sPointsAverage are separate values read from the JSON; nothing here derives one
	 * from the other.
	 */
	@SerializedName("sPoints")
	val sPoints: Float? = null

	@SerializedName("sFreeThrowsAttempted")
	val sFreeThrowsAttempted: Float? = null

	@SerializedName("competitionId")
	val competitionId: String? = null

	@SerializedName("sFreeThrowsMadeAverage")
	val sFreeThrowsMadeAverage: Float? = null

	@SerializedName("personId")
	val personId: String? = null

	@SerializedName("sThreePointersMade")
	val sThreePointersMade: Float? = null

	@SerializedName("sFoulsPersonal")
	val sFoulsPersonal: Float? = null

	@SerializedName("sBlocksAverage")
	val sBlocksAverage: Float? = null

	@SerializedName("sFreeThrowsMade")
	val sFreeThrowsMade: Float? = null

	@SerializedName("sReboundsDefensiveAverage")
	val sReboundsDefensiveAverage: Float? = null

	@SerializedName("sTwoPointersMadeAverage")
	val sTwoPointersMadeAverage: Float? = null

	@SerializedName("sThreePointersAttempted")
	val sThreePointersAttempted: Float? = null

	@SerializedName("teamName")
	val teamName: String? = null

	@SerializedName("sReboundsDefensive")
	val sReboundsDefensive: Float? = null

	/**
	 * sGames is the only Int statistic; every other numeric field is a Float, so arithmetic that
	 * mixes them needs a conversion.
	 */
	@SerializedName("sGames")
	val sGames: Int? = null

	@SerializedName("sAssists")
	val sAssists: Float? = null

	/**
	 * The photo URL sits three levels down, at images.photo.s1.url, and every level is nullable.
	 */
	@SerializedName("images")
	val images: Images? = null

	@SerializedName("sReboundsOffensiveAverage")
	val sReboundsOffensiveAverage: Float? = null

	@SerializedName("sSteals")
	val sSteals: Float? = null

	@SerializedName("sReboundsTotalAverage")
	val sReboundsTotalAverage: Float? = null

	@SerializedName("sTurnovers")
	val sTurnovers: Float? = null

	@SerializedName("sMinutesAverage")
	val sMinutesAverage: Float? = null

	@SerializedName("sFieldGoalsMade")
	val sFieldGoalsMade: Float? = null

	@SerializedName("sEfficiencyAverage")
	val sEfficiencyAverage: Float? = null

	@SerializedName("sFieldGoalsPercentage")
	val sFieldGoalsPercentage: Float? = null

	@SerializedName("sReboundsOffensive")
	val sReboundsOffensive: Float? = null

	@SerializedName("sPointsAverage")
	val sPointsAverage: Float? = null

	@SerializedName("sTurnoversAverage")
	val sTurnoversAverage: Float? = null

	@SerializedName("sEfficiency")
	val sEfficiency: Float? = null

	/**
	 * The property name differs from the JSON key; Gson matches on the annotation value, so
	 * renaming the property does not affect parsing.
	 */
	@SerializedName("sThreePointersMadeAverage")
	val sThreePointersMadeAvarage: Float? = null

	@SerializedName("familyName")
	val familyName: String? = null

	@SerializedName("sReboundsTotal")
	val sReboundsTotal: Float? = null

	@SerializedName("sTwoPointersMade")
	val sTwoPointersMade: Float? = null

	@SerializedName("sFoulsPersonalAverage")
	val sFoulsPersonalAverage: Float? = null

	@SerializedName("sFieldGoalsMadeAverage")
	val sFieldGoalsMadeAverage: Float? = null

	@SerializedName("sStealsAverage")
	val sStealsAverage: Float? = null
}
