package com.jalrelix.sportsbet.data.entity

import com.google.gson.annotations.SerializedName

class SportsBetOutcomeData {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("winPrice")
    private var _winPrice: String? = null

    // Raw price, only when it parses to a positive number
    val winPrice: String?
        get() {
            return _winPrice?.toFloatOrNull()?.takeIf { it > 0f}?.let {
                _winPrice
            }
        }
}
