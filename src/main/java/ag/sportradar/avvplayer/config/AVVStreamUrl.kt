package ag.sportradar.avvplayer.config

import io.reactivex.Single

/**
 * Player configuration consisting of a media id and a stream url.
 * Using the [AVVStreamUrl] instead of a complete player config.
 *
 * ```kotlin
 * val streamUrl = AVVStreamUrl(mediaId, url)
 * ```
 */
class AVVStreamUrl(
    /**
     * The media id
     */
    val mediaId: Int,
    /**
     * The url to playback
     */
    val streamUrl: String
) : AVVPlayerConfigConvertible {

    /**
     * Returns a [Single] with the converted type: [AVVConfig]
     */
    override fun asPlayerConfig(): Single<AVVConfig> = Single.create<AVVConfig> {
        it.onSuccess(AVVConfig.Builder(mediaId).streamUrl(streamUrl).build())
    }

}
