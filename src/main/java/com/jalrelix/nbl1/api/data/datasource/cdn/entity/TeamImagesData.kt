/*
 * Gson-mapped image entry holding one optional URL; private set keeps it read-only to other code
 * while Gson fills the field reflectively.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.entity

import com.google.gson.annotations.SerializedName

class TeamImagesData {
    @SerializedName("url")
    var url: String? = null
        private set
}
