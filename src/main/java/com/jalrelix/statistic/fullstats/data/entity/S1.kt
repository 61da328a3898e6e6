/*
 * Gson model with one nullable url string, the end of the photo path.
 */
package com.jalrelix.statistic.fullstats.data.entity

import com.google.gson.annotations.SerializedName

class S1 {
	@SerializedName("url")
	val url: String? = null
}
