/*
 * Resolves a playable stream URL by fetching a stream-access document over HTTP and returning it
 * as an AVVStreamUrlProviderResult wrapped in an RxJava Single. streamUrl reads the
 * streamAccessUrl entry, loads the body, and sends JSON bodies to streamAccess and any other text
 * to akamaiStreamAccess. The JSON path either emits its stream field directly or follows a second
 * URL, whose body then goes through the Akamai path. The HTTP loads run synchronously inside the
 * Single's subscribe block, and outcomes are reported through emitError or emitStreamUrl, both of
 * which check whether the emitter is disposed.
 */
package ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess

import ag.sportradar.avvplayer.player.drm.AVVDrmData
import ag.sportradar.avvplayer.player.error.AVVError
import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProvider
import ag.sportradar.avvplayer.streamurlproviding.AVVStreamUrlProviderResult
import ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess.akamai.AVVAkamaiStreamAccessParser
import ag.sportradar.avvplayer.streamurlproviding.impl.streamaccess.akamai.AVVAkamaiStreamAccessStatus
import ag.sportradar.avvplayer.task.http.AVVHttpRequest
import ag.sportradar.avvplayer.task.http.AVVPostRequestData
import ag.sportradar.avvplayer.task.http.AVVRequestData
import ag.sportradar.avvplayer.task.http.AVVRequestDef
import ag.sportradar.avvplayer.task.parser.AVVParser
import ag.sportradar.avvplayer.util.AVVLog
import ag.sportradar.avvplayer.util.AVVUrlUtil
import ag.sportradar.avvplayer.util.ifNotEmpty
import ag.sportradar.avvplayer.util.isJson

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.io.IOException
import java.util.HashMap

internal class AVVStreamUrlProviderStreamAccess : AVVStreamUrlProvider {

    override val type: String
        get() = "StreamAccess"

    /**
     * Used only for the first request; the follow-up request in streamAccess is built without it.
     */
    override var requestData: AVVRequestData = AVVPostRequestData()

    // Passes the response body through unchanged
    private val stringParser = object : AVVParser<String> {
        override fun parse(input: String): String = input
    }

    /**
     * Nothing runs until subscription. The data map must hold a String under "streamAccessUrl",
     * otherwise an IllegalArgumentException is emitted.
     */
    override fun streamUrl(data: HashMap<String, Any>, drmData: AVVDrmData): Single<AVVStreamUrlProviderResult> {
        return Single.create<AVVStreamUrlProviderResult> { emitter ->

            val streamAccessUrl = data["streamAccessUrl"]
            if (streamAccessUrl !is String) {
                emitError(emitter, IllegalArgumentException("Input Data: ${data.javaClass.simpleName} does not include expected Type for key streamAccessUrl : String"))
                return@create
            }

            val streamAccess = load(AVVRequestDef(streamAccessUrl, requestData), emitter)

            AVVLog.d("StreamAccessProvider", "response= $streamAccess")
            val trimmedStreamAccess = streamAccess?.ifNotEmpty()
            // If load already emitted an IOException, the Single is finished and emitError skips
            // this second error because the emitter is disposed.
            if (trimmedStreamAccess == null) {
                emitError(emitter, AVVError.create(AVVError.Type.StreamAccessLoadError))
                return@create
            }

            // The body's format decides the parser: JSON goes to streamAccess, anything else is
            // treated as an Akamai response.
            if (trimmedStreamAccess.isJson()) {
                streamAccess(trimmedStreamAccess, emitter)
            } else {
                akamaiStreamAccess(trimmedStreamAccess, emitter)
            }
        }
    }

    /**
     * An IOException is reported on the emitter and null is returned, so the caller stops. Other
     * exceptions propagate out of the create block.
     */
    private fun load(requestDef: AVVRequestDef, emitter: SingleEmitter<AVVStreamUrlProviderResult>): String? {
        return try {
            val http = AVVHttpRequest(requestDef)
            AVVLog.d("StreamAccessProvider", http.toString())
            http.load().parseBody(stringParser)
        } catch (e: IOException) {
            emitError(emitter, e)
            null
        }
    }
    
    private fun akamaiStreamAccess(data: String, emitter: SingleEmitter<AVVStreamUrlProviderResult>) {
        val streamAccess = AVVAkamaiStreamAccessParser().parse(data)
        val url = streamAccess.streamUrl + "?hdnea=" + streamAccess.authentication

        val status = streamAccess.status
        if (status != AVVAkamaiStreamAccessStatus.SUCCESS || url.isEmpty()) {
            // A status without its own error type falls back to the generic StreamAccessLoadError.
            val error = AVVError.create(status.errorType ?: AVVError.Type.StreamAccessLoadError)
            AVVLog.e("StreamAccessProvider", "error= ${error.technicalDescription}")
            emitError(emitter, error)
            return
        }

        emitStreamUrl(emitter, url)
    }

    private fun streamAccess(data: String, emitter: SingleEmitter<AVVStreamUrlProviderResult>) {
        val streamAccess = AVVStreamAccessParser().parse(data)
        // Only the literal status "error" counts as failure. A missing message becomes an empty
        // string, and the response code is passed along.
        if (streamAccess.status == "error") {
            val error = AVVError.create(AVVError.Type.StreamAccessLoadError, streamAccess.message ?: "", streamAccess.code)
            AVVLog.e("StreamAccessProvider", "error= ${error.technicalDescription}")
            emitError(emitter, error)
            return
        }

        // Only the first streamAccess entry is used. If it is absent or rejected by ifNotEmpty,
        // the stream field is emitted instead, and a null or empty stream yields
        // StreamAccessStreamNotFound.
        val tempStreamAccessUrl = streamAccess.data?.streamAccess?.firstOrNull()
        val stream = streamAccess.data?.stream
        val streamAccessUrl = tempStreamAccessUrl?.ifNotEmpty()
        if (streamAccessUrl != null) {
            val url = AVVUrlUtil.addHttpToUrl(streamAccessUrl)
            try {
                // This request uses AVVRequestDef's defaults rather than requestData.
                val http = AVVHttpRequest(AVVRequestDef(url))
                AVVLog.d("StreamAccessProvider", http.toString())

                val akamaiData = http.load().parseBody(stringParser)
                if (akamaiData != null) {
                    akamaiStreamAccess(akamaiData, emitter)
                }
            } catch (e: IOException) {
                emitError(emitter, e)
            }
        } else {
            emitStreamUrl(emitter, stream)
        }
    }

    private fun emitError(emitter: SingleEmitter<AVVStreamUrlProviderResult>, error: Throwable) {
        if (!emitter.isDisposed) {
            emitter.onError(error)
        }
    }
    private fun emitStreamUrl(emitter: SingleEmitter<AVVStreamUrlProviderResult>, url: String?) {
        // Returning early avoids emitting into a subscriber that has already gone away.
        if (emitter.isDisposed) return

        if (url == null || url.isEmpty()) {
            emitError(emitter, AVVError.create(AVVError.Type.StreamAccessStreamNotFound))
            return
        }

        // A URL that encodeUrl cannot handle (null result) is reported as
        // StreamAccessInvalidStreamUrlError.
        val encodedUrl = AVVUrlUtil.encodeUrl(url)
        if (encodedUrl == null) {
            emitError(emitter, AVVError.create(AVVError.Type.StreamAccessInvalidStreamUrlError))
            return
        }

        AVVLog.d("StreamAccessProvider", "encoded url: $encodedUrl")
        emitter.onSuccess(getResultFromUrl(encodedUrl))
    }

    /**
     * The expiry is the current time plus 180000 ms, so a call at time 1000 gives 181000. The URL
     * is stored as the Main stream.
     */
    private fun getResultFromUrl(url: String?): AVVStreamUrlProviderResult {
        // Result is valid for three minutes
        val result = AVVStreamUrlProviderResult(
            System.currentTimeMillis() + 3 * 60 * 1000
        )

        if (url != null) {
            result.addStreamUrl(AVVStreamUrlProviderResult.Type.Main, url)
        }
        return result
    }
}
