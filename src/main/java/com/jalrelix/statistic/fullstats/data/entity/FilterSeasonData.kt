/*
 * Gson model pairing a season value with a competition id; either may be null.
 */
package com.jalrelix.statistic.fullstats.data.entity

import com.google.gson.annotations.SerializedName

class FilterSeasonData {
	@SerializedName("season")
	val season: String? = null

	@SerializedName("competitionId")
	val competitionId: String? = null
}
