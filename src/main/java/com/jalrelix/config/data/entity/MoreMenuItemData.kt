/*
 * One item of the more menu, filled by Gson with nullable strings. The constants give the expected
 * type and path values, but nothing in this class checks that incoming strings match them.
 */
package com.jalrelix.config.data.entity

import com.google.gson.annotations.SerializedName

class MoreMenuItemData {
    @SerializedName("firebase_tag")
    var firebaseTag: String? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("path")
    var path: String? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("url")
    var url: String? = null
        private set

    companion object {
        const val TYPE_NATIVE = "native"
        const val TYPE_WEBVIEW = "webview"
        const val PATH_PREFERENCES = "preferences"
        const val PATH_TEAMS = "teams"
        const val PATH_STATS = "stats"
    }
}
