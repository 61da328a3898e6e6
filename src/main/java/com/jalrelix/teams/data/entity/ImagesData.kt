/*
 * Gson wrapper nesting an ImageData under the JSON key photo.
 */
package com.jalrelix.teams.data.entity

import com.google.gson.annotations.SerializedName

class ImagesData {
    @SerializedName("photo")
    val photo: ImageData? = null
}
