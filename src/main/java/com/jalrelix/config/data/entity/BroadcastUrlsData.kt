/*
 * Gson model for broadcast URL strings, each left null when its key is missing. Gson fills the
 * fields by reflection, so the private setters do not block parsing; other code can only read
 * them.
 */
package com.jalrelix.config.data.entity

import com.google.gson.annotations.SerializedName

class BroadcastUrlsData {

    @SerializedName("channel10_live")
    var channel10: String? = null
        private set

    /**
     * The plain channel10 key lands here, while channel10_live fills the channel10 property.
     */
    @SerializedName("channel10")
    var channel10Peach: String? = null
        private set

    @SerializedName("custom_channel")
    var customChannel: String? = null
        private set

    @SerializedName("espn")
    var espn: String? = null
        private set

    @SerializedName("kayo_HP")
    var kayoHP: String? = null
        private set

    @SerializedName("kayo_MC")
    var kayoMC: String? = null
        private set

    @SerializedName("kayo_schedule")
    var kayoSchedule: String? = null
        private set

    @SerializedName("youtube")
    var youtubeUrl: String? = null
        private set

}
