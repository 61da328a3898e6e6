package ag.sportradar.avvplayer.config

import io.reactivex.Single

/**
 * A source the player gets its [AVVConfig] from.
 */
interface AVVPlayerConfigConvertible {
    fun asPlayerConfig(): Single<AVVConfig>
}
