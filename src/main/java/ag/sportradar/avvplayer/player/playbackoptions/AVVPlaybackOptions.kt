package ag.sportradar.avvplayer.player.playbackoptions

import ag.sportradar.avvplayer.config.AVVConfigItem
import java.util.concurrent.TimeUnit

class AVVPlaybackOptions private constructor(
    autoPlay: Boolean,
    startPositionMs: Long
) : AVVConfigItem<AVVPlaybackOptions> {

    var autoPlay: Boolean = autoPlay

    /**
     * Get the starting position of the stream, as set up in the config.
     *
     * Can be 0 if not set.
     * @return The start position in ms
     */
    var startPositionMs: Long = startPositionMs
        private set

    fun setStartPosition(position: Long, timeUnit: TimeUnit) {
        if (position > 0) {
            startPositionMs = TimeUnit.MILLISECONDS.convert(position, timeUnit)
        }
    }

    class Builder {
        private var autoPlay = false
        private var startPositionMs = 0L

        fun autoPlay(autoPlay: Boolean): Builder {
            this.autoPlay = autoPlay
            return this
        }

        fun startPosition(position: Long, timeUnit: TimeUnit): Builder {
            if (position > 0) {
                this.startPositionMs = TimeUnit.MILLISECONDS.convert(position, timeUnit)
            }
            return this
        }

        fun build() = AVVPlaybackOptions(autoPlay, startPositionMs)
    }
}
