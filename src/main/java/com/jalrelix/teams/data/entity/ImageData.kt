/*
 * Gson model holding two nullable image entries under the JSON keys S1 and L1.
 */
package com.jalrelix.teams.data.entity

import com.google.gson.annotations.SerializedName

class ImageData {
    @SerializedName("S1")
    val image: ImageItemData? = null

    @SerializedName("L1")
    val large: ImageItemData? = null
}
