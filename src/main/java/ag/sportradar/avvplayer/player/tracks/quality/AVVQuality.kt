/*
 * Models quality selection as an enabled flag, named bitrate labels and a bitrate cap. The Builder
 * converts the cap to bits per second and sorts the labels by ascending bitrate, and
 * getNameForBitRate relies on that order. After construction the cap changes only through
 * setMaxBitrate or adaptToAccessType.
 */
package ag.sportradar.avvplayer.player.tracks.quality

import ag.sportradar.avvplayer.config.AVVConfigFeatureItem
import ag.sportradar.avvplayer.player.feature.AVVFeatureType

class AVVQuality private constructor(
    var enabled: Boolean,
    var labels: List<AVVQualityLabel>,
    maxBr: Int
) :AVVConfigFeatureItem<AVVQuality>{

    override val featureType = AVVFeatureType.HD

    private var _maxBitrate = maxBr

    var maxBitrate
        get() = _maxBitrate
        private set(value) {
            _maxBitrate = value
        }

    override fun adaptToAccessType(granted: Boolean) {
        // A non-positive cap or granted access raises the cap to Integer.MAX_VALUE; otherwise a
        // positive configured cap stays.
        if(_maxBitrate <= 0 || granted){
            maxBitrate = Integer.MAX_VALUE
        }
    }

    fun setMaxBitrate(bitrate: Int, unit: BitrateUnit){
        maxBitrate = when(unit){
            // Kbps values are multiplied by 1000 in Int arithmetic, so 3000 becomes 3000000, and
            // inputs above 2147483 overflow.
            BitrateUnit.KBPS -> bitrate * 1000
            BitrateUnit.BPS -> bitrate
        }
    }


    // Picks the lowest label whose bitrate is at least the given one, else the highest label
    fun getNameForBitRate(bitrate: Int): String {
        if(labels.isEmpty()){
            // Integer division drops the remainder, so 2500999 becomes "2500 kbit/s".
            return Integer.toString(bitrate / 1000) + " kbit/s"
        }

        var name: String? = null

        // Each match overwrites name. With bitrates 500, 1000 and 2000, an input of 800 matches
        // 2000 and then 1000, so 1000's label is returned; an input of 3000 matches nothing and
        // falls back to 2000's label.
        labels.reversed().forEach {
            if(bitrate <= it.bitrate){
                name = it.label
            }
        }

        return name ?: labels.last().label
    }




    class Builder {
        private var enabled = false
        private val labels = mutableListOf<AVVQualityLabel>()
        private var maxBitrate = Integer.MAX_VALUE

        fun enabled(enabled: Boolean) = apply {
            this.enabled = enabled
        }

        fun addQualityLabel(name: String, bitrate: Int, unit: BitrateUnit) = apply {
            labels.add(AVVQualityLabel(name, bitrate, unit))
        }

        fun maxBitrate(maxBitrate: Int, unit: BitrateUnit) = apply{
            this.maxBitrate = when(unit){
                BitrateUnit.KBPS -> maxBitrate * 1000
                BitrateUnit.BPS -> maxBitrate
            }
        }

        fun build(): AVVQuality {
            if(labels.size > 1){
                labels.sortBy { it.bitrate }
            }
            return AVVQuality(enabled, labels, maxBitrate)
        }
    }
}
