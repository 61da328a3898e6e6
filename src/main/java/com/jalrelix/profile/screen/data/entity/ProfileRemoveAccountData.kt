/*
 * Pairs an email and token for Gson; as a data class, equality compares both.
 */
package com.jalrelix.profile.screen.data.entity

import com.google.gson.annotations.SerializedName

data class ProfileRemoveAccountData(
    @SerializedName("email")
    val email: String,
    @SerializedName("token")
    val token: String
)
