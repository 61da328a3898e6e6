/*
 * Gson wrapper holding a player row's nullable photo object.
 */
package com.jalrelix.statistic.fullstats.data.entity

import com.google.gson.annotations.SerializedName

class Images {
	@SerializedName("photo")
	val photo: Photo? = null
}
