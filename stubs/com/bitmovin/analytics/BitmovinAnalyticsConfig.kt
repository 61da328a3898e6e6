// Stand-in for the Bitmovin analytics collector (not served here): the configuration the AVV player fills in.
package com.bitmovin.analytics

class BitmovinAnalyticsConfig(val key: String, val playerKey: String) {
    var isLive: Boolean = false
    var videoId: String? = null
    var title: String? = null
    var cdnProvider: String? = null
    var customUserId: String? = null
    var customData1: String? = null
    var customData2: String? = null
    var customData3: String? = null
    var customData4: String? = null
    var customData5: String? = null
    var customData6: String? = null
    var customData7: String? = null
}
