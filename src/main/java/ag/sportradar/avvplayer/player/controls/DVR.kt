/*
 * Holds a player's DVR feature settings: whether DVR is allowed and the DVR window in seconds.
 * Instances come only from Builder, which defaults to allowed and to maxDVRWindow, and
 * adaptToAccessType can change the allowed flag afterwards.
 */
package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.config.AVVConfigFeatureItem
import ag.sportradar.avvplayer.player.feature.AVVFeatureType

class DVR private constructor(
    var allowDvr: Boolean,
    var dvrSeconds: Int
) : AVVConfigFeatureItem<DVR> {
    override val featureType: AVVFeatureType = AVVFeatureType.DVR

    companion object {
        const val maxDVRWindow: Int = -1
    }

    /**
     * Replaces allowDvr outright, so the access result wins over whatever the builder set, while
     * dvrSeconds stays unchanged.
     */
    override fun adaptToAccessType(granted: Boolean) {
        allowDvr = granted
    }

    class Builder {
        private var allowDvr: Boolean = true
        private var dvrSeconds: Int = maxDVRWindow

        fun dvrSeconds(dvrSeconds: Int): Builder = apply { this.dvrSeconds = dvrSeconds }
        fun allowDvr(allowDvr: Boolean): Builder = apply { this.allowDvr = allowDvr }

        fun build() = DVR(allowDvr,dvrSeconds)
    }
}
