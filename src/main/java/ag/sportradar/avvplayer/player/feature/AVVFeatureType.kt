package ag.sportradar.avvplayer.player.feature

/**
 * The premium features a config can list ("premiumFeatures").
 */
enum class AVVFeatureType(val key: String) {
    DVR("dvr"),
    HD("hd"),
    CASTING("casting"),
    FEWER_ADS("fewerAds");

    companion object {
        fun fromString(key: String?): AVVFeatureType? = values().firstOrNull { it.key.equals(key, ignoreCase = true) }
    }
}
