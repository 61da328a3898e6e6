/*
 * Serializable holder of a match's nullable broadcast links; the three Kayo links are private and
 * read only through getKayoUrl.
 */
package com.jalrelix.match.core.entity

import java.io.Serializable

data class BroadcastUrlsEntity(
    val espnUrl: String?,
    val youtubeUrl: String?,
    private val kayoHomeUrl: String?,
    private val kayoScheduleUrl: String?,
    private val kayoMatchCenterUrl: String?,
    val channel10Url: String?,
    val channel10PeachUrl: String?,
    val customChannel: String?,
) : Serializable {

    /**
     * The when must cover every KayoType, so a new constant needs its own branch here.
     */
    fun getKayoUrl(kayoType: KayoType) = when (kayoType) {
        KayoType.HOME -> kayoHomeUrl
        KayoType.SCHEDULE -> kayoScheduleUrl
        KayoType.MATCH_CENTER -> kayoMatchCenterUrl
    }

    enum class KayoType {
        HOME, SCHEDULE, MATCH_CENTER
    }
}
