/*
 * Carries the seek and timeline settings for the player controls: the seek step in seconds and
 * flags for seeking backward, seeking forward, the progress bar and the time labels. The private
 * constructor forces creation through Builder, whose setters return the same builder for chaining
 * and whose defaults are a 10-second step with every flag true. The properties stay var, so they
 * can still change after build.
 */
package ag.sportradar.avvplayer.player.controls

import ag.sportradar.avvplayer.config.AVVConfigItem

class TimeSkip private constructor(
    var seekButtonSeconds: Int,
    var enableSeekBehind: Boolean,
    var enableSeekForward: Boolean,
    var enableProgressbar: Boolean,
    var enableTimeLabels: Boolean
) : AVVConfigItem<TimeSkip> {

    class Builder {
        private var seekButtonSeconds: Int = 10
        private var enableSeekBehind: Boolean = true
        private var enableSeekForward: Boolean = true
        private var enableProgressbar: Boolean = true
        private var enableTimeLabels: Boolean = true

        /**
         * The value is stored as given with no range check, so zero or negative steps reach the
         * built object unchanged.
         */
        fun seekButtonSeconds(seekButtonSeconds: Int): Builder = apply { this.seekButtonSeconds = seekButtonSeconds }
        fun enableSeekBehind(enableSeekBehind: Boolean): Builder = apply { this.enableSeekBehind = enableSeekBehind }
        fun enableSeekForward(enableSeekForward: Boolean): Builder = apply { this.enableSeekForward = enableSeekForward }
        fun enableProgressbar(enableProgressbar: Boolean): Builder = apply { this.enableProgressbar = enableProgressbar }
        fun enableTimeLabels(enableTimeLabels: Boolean): Builder = apply { this.enableTimeLabels = enableTimeLabels }

        fun build() = TimeSkip(seekButtonSeconds, enableSeekBehind, enableSeekForward, enableProgressbar, enableTimeLabels)
    }
}
