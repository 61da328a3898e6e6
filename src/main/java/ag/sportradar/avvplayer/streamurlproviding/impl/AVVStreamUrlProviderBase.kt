/*
 * Turns a caller-supplied map into a stream URL result without any network call. streamUrl checks
 * the "streamUrl" entry, then emitStreamUrl validates it and wraps it as the main URL. All work
 * runs inside Single.create, so nothing is checked until subscription, and each path ends in
 * exactly one onSuccess or onError.
 */
package ag.sportradar.avvplayer.streamurlproviding.impl

import ag.sportradar.avvplayer.player.drm.AVVDrmData
import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProvider
import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProviderResult
import ag.sportradar.avvplayer.task.http.AVVGetRequestData
import ag.sportradar.avvplayer.task.http.AVVRequestData
import ag.sportradar.avvplayer.util.AVVUrlUtil

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.net.MalformedURLException
import java.util.HashMap

class AVVStreamUrlProviderBase : AVVStreamUrlProvider {
    override val type: String
        get() = "Base"

    override var requestData: AVVRequestData = AVVGetRequestData()

    override fun streamUrl(data: HashMap<String, Any>, drmData: AVVDrmData): Single<AVVStreamUrlProviderResult> {
        return Single.create { emitter ->

            val streamUrl = data["streamUrl"]
            // A missing key and a non-String value both fail here; the `is` check also smart-casts
            // streamUrl to String for the lines below.
            if (streamUrl !is String) {
                emitter.onError(IllegalArgumentException("Input Data: ${data.javaClass.simpleName} does not include expected Type for key streamUrl : String"))
                // Leaving the lambda stops a second terminal event from being sent to the emitter.
                return@create
            }

            // An empty string is rejected on its own, so its error message differs from the
            // wrong-type case.
            if (streamUrl.isEmpty()) {
                emitter.onError(IllegalArgumentException("Input Data: ${data.javaClass.simpleName} stream Url is empty"))
                return@create
            }

            emitStreamUrl(emitter, streamUrl)
        }
    }

    private fun emitStreamUrl(emitter: SingleEmitter<AVVStreamUrlProviderResult>, url: String) {
        // Non-empty text that isValidUrl rejects becomes a MalformedURLException instead of a
        // result.
        if (AVVUrlUtil.isValidUrl(url)) {
            val result = AVVStreamUrlProviderResult()
            result.addStreamUrl(AVVStreamUrlProviderResult.Type.Main, url)
            emitter.onSuccess(result)
        } else {
            emitter.onError(MalformedURLException("Invalid Stream Url"))
        }
    }
}
