/*
 * Loads a player configuration from a URL and exposes it as a Single. Each subscription performs
 * an HTTP request in asPlayerConfig and parses the body with AVVConfigParser. It then writes the
 * source URL into the chromecast settings and into each related video before emitting.
 */
package ag.sportradar.avvplayer.config

import ag.sportradar.avvplayer.player.error.AVVError
import ag.sportradar.avvplayer.task.http.AVVHttpRequest
import ag.sportradar.avvplayer.task.http.AVVRequestDef
import ag.sportradar.avvplayer.util.AVVLog

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.io.IOException

class AVVConfigUrl(
    private val configUrl: String
) : AVVPlayerConfigConvertible {

    override fun asPlayerConfig(): Single<AVVConfig> {
        // The request runs synchronously on the subscribing thread, and nothing is fetched until
        // subscription.
        return Single.create { emitter ->
                if (emitter.isDisposed) {
                    return@create
                }

                AVVLog.d(javaClass.simpleName, "loading ConfigUrl: $configUrl")

                val requestDef = AVVRequestDef(configUrl)

                val config = try {
                    val body = AVVHttpRequest(requestDef).load()
                    val parser = AVVConfigParser()
                    val config = body.parseBody(parser)
                    config
                } catch (e: IOException) {
                    emitError(emitter, e)
                    null
                }

                config?.casting?.chromecast?.configUrl = configUrl
                config?.casting?.chromecast?.configUrl = configUrl

                // Related videos reuse this config URL with their own video id
                config?.endScreen?.relatedVideos?.forEach {
                    // With videoId 123 and a related id 456, every occurrence of 123 in the URL
                    // becomes 456.
                    it.configLink = configUrl.replace(config.videoId.toString(), it.id.toString())
                }

                if (!emitter.isDisposed) {
                    if (config == null) {
                        emitter.onError(AVVError.create(AVVError.Type.ConfigLoadError))
                    } else {
                        emitter.onSuccess(config)
                    }
                }
            }
    }

    /**
     * Checks disposal so that an error arriving after the subscriber has gone is not delivered to
     * it.
     */
    private fun emitError(
        emitter: SingleEmitter<AVVConfig>,
        error: Throwable
    ) {
        if (!emitter.isDisposed) {
            emitter.onError(error)
        }
    }
}
