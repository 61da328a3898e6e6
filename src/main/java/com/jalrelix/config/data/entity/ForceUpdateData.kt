/*
 * Wraps the android entry of the force update config: current and minimum version strings and an
 * update URL, each null when absent.
 */
package com.jalrelix.config.data.entity

import com.google.gson.annotations.SerializedName

class ForceUpdateData {

    @SerializedName("android")
    var configuration: Configuration? = null
        private set

    class Configuration(
            @SerializedName("current_version") val currentVersion: String? = null,
            @SerializedName("min_version") val minVersion: String? = null,
            @SerializedName("update_url") val updateUrl: String? = null
    )
}
