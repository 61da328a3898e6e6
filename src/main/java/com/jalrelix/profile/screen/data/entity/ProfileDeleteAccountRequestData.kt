/*
 * Wraps one auth token, mapped by Gson to the JSON key authToken.
 */
package com.jalrelix.profile.screen.data.entity

import com.google.gson.annotations.SerializedName

class ProfileDeleteAccountRequestData(
    @SerializedName("authToken")
    val authToken: String
)
