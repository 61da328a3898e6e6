/*
 * Holds the end-screen settings: whether it is shown, whether a countdown auto-advances, how many
 * seconds it lasts, a template number and the related videos. Instances come only from the
 * Builder, whose defaults are disabled, countdown on, 10 seconds, template 1 and an empty list.
 */
package ag.sportradar.avvplayer.player.endscreen

import ag.sportradar.avvplayer.config.AVVConfigItem
import ag.sportradar.avvplayer.player.endscreen.relatedvideo.AVVRelatedVideo

class AVVEndscreen private constructor(
    var enabled: Boolean,
    var countdown: Boolean,
    var countdownSeconds: Int,
    var template: Int,
    var relatedVideos: List<AVVRelatedVideo>
) : AVVConfigItem<AVVEndscreen> {

    /**
     * Setters return the builder so calls can be chained, and fields not set keep the defaults
     * above.
     */
    class Builder {
        private var enabled = false
        private var countdown = true
        private var countdownSeconds = 10
        private var template = 1
        private var relatedVideos: MutableList<AVVRelatedVideo> = mutableListOf()

        fun build(): AVVEndscreen {
            // The builder's own mutable list becomes relatedVideos of the built instance.
            return AVVEndscreen(enabled, countdown, countdownSeconds, template, relatedVideos)
        }

        fun enabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun countdown(countdown: Boolean): Builder {
            this.countdown = countdown
            return this
        }

        fun countdownSeconds(countdownSeconds: Int): Builder {
            this.countdownSeconds = countdownSeconds
            return this
        }

        fun template(template: Int): Builder {
            this.template = template
            return this
        }

        /**
         * Videos are appended in call order, and duplicates are kept.
         */
        fun addRelatedVideo(relatedVideo: AVVRelatedVideo): Builder {
            relatedVideos.add(relatedVideo)
            return this
        }
    }

}
