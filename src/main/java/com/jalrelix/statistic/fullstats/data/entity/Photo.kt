/*
 * Gson wrapper binding the JSON key S1 to a nullable S1 object.
 */
package com.jalrelix.statistic.fullstats.data.entity

import com.google.gson.annotations.SerializedName

class Photo {
	@SerializedName("S1")
	val s1: S1? = null
}
