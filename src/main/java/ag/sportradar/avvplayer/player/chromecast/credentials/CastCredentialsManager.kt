/*
 * Builds a Single that loads Chromecast credentials over HTTP, optionally fetching a heartbeat
 * ticket first and writing it into the credentials request body. start wraps the work in
 * Single.create, so the requests run only when subscribed. loadRequest performs each request and
 * turns an IOException into an error emission. The ticket step edits the shared credentials
 * request definition in place, so it has to finish before that request is loaded.
 */
package ag.sportradar.avvplayer.player.chromecast.credentials

import ag.sportradar.avvplayer.player.chromecast.Chromecast
import ag.sportradar.avvplayer.player.error.AVVError
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeat
import ag.sportradar.avvplayer.player.mediasession.heartbeat.AVVHeartbeatResponseParser
import ag.sportradar.avvplayer.player.mediasession.heartbeat.HeartbeatType
import ag.sportradar.avvplayer.task.http.AVVHttpRequest
import ag.sportradar.avvplayer.task.http.AVVHttpResponse
import ag.sportradar.avvplayer.task.http.AVVPostRequestData
import ag.sportradar.avvplayer.task.http.AVVRequestDef
import ag.sportradar.avvplayer.task.parser.AVVParser
import ag.sportradar.avvplayer.util.AVVLog

import io.reactivex.Single
import io.reactivex.SingleEmitter

import java.io.IOException

internal class CastCredentialsManager(
    heartbeatConfig: AVVHeartbeat,
    chromecastConfig: Chromecast
) {

    private val TAG = this::class.java.simpleName

    private val heartbeatInitRequest: AVVRequestDef? = heartbeatConfig.initializeRequest
    private val castCredentialsRequest: AVVRequestDef? = chromecastConfig.credentialsRequest

    /**
     * The ticket is fetched only when heartbeats are enabled and of DEFAULT type. Any other type
     * skips the init request entirely.
     */
    private val shouldFetchHeartbeatTicket = (heartbeatConfig.enabled && heartbeatConfig.type == HeartbeatType.DEFAULT)
    val parser: AVVParser<String> = CastCredentialsParser()

    fun start(): Single<String> {
        return Single.create { emitter ->
            castCredentialsRequest?.let { castCredentialsRequest ->
                // If we need to fetch Heartbeat Ticket and we have defined a Heartbeat Init request

                var token = ""

                if (shouldFetchHeartbeatTicket) {
                    // With no init request defined, the ticket step is skipped and the credentials
                    // request is sent unchanged.
                    heartbeatInitRequest?.let { heartbeatInitRequest ->

                        val heartbeatInitResponse = loadRequest(heartbeatInitRequest, emitter)
                        // The body is parsed whatever the status, but the ticket is used only when
                        // the status is OK.
                        val heartbeatTicketResponse =
                            heartbeatInitResponse?.parseBody(
                                AVVHeartbeatResponseParser()
                            )

                        // Parse the Response and set the Credentials to the Chromecast Request
                        if (heartbeatInitResponse?.isStatusOk() == true) {
                            val data = heartbeatTicketResponse?.data

                            // A missing or empty ticket leaves the credentials request body
                            // untouched.
                            if (heartbeatTicketResponse != null && data != null && data.isNotEmpty()) {
                                addTokenToCredentialsRequest(data)
                            }
                        }
                    }
                }


                // This still runs after a failed heartbeat load. The error has then already ended
                // the Single, so the disposed check in emitSuccess drops the later success.
                val response = loadRequest(castCredentialsRequest, emitter)
                // Parse the credentials response into the token
                response?.let {
                    // A null parse result, including one from a non-OK response, leaves the token
                    // as "". Subscribers then get an empty string, not an error.
                    val parsed = it.parseBody(parser)
                    parsed?.let { res ->
                        token = res
                    }
                }
                emitSuccess(emitter, token)
            } ?: run {
                // If we don't use Chromecast Credentials, return an empty string
                emitSuccess(emitter, "")
            }
        }
    }

    private fun addTokenToCredentialsRequest(data: String) {
        // Only POST request data can carry the ticket. Other request data is left as it is.
        val requestData = castCredentialsRequest?.requestData as? AVVPostRequestData
        requestData?.let { postRequestData ->
            if (postRequestData.bodyType == AVVPostRequestData.BodyType.MULTIPART) {
                // Bodies that are neither MULTIPART nor JSON are not edited.
                requestData.editMultiPartPostBody(TokenMultiPartBodyEditor(data))
            } else if (postRequestData.bodyType == AVVPostRequestData.BodyType.JSON) {
                requestData.editJSONPostBody(TokenJsonBodyEditor(data))
            }
        }
    }

    /**
     * Non-OK statuses are still returned and only logged as errors. Only an IOException is
     * reported through the emitter.
     */
    private fun loadRequest(requestDef: AVVRequestDef, emitter: SingleEmitter<String>): AVVHttpResponse? {
        // Load the request; emits an error and returns null on failure
        val req = AVVHttpRequest(requestDef)
        AVVLog.d(TAG, req.toString())

        return try {
            val response = req.load()

            if (response.isStatusOk()) {
                AVVLog.d(TAG, response.toString())
            } else {
                AVVLog.e(TAG, response.toString())
            }

            return response
        } catch (io: IOException) {
            emitError(emitter, AVVError.create(AVVError.Type.ChromecastCredentialsNotLoaded))
            null
        }
    }

    private fun isDisposed(emitter: SingleEmitter<String>): Boolean {
        return emitter.isDisposed
    }

    private fun emitSuccess(emitter: SingleEmitter<String>, credentials: String) {
        // Skipping disposed emitters means a cancelled subscriber gets no callback.
        if (!isDisposed(emitter)) {
            emitter.onSuccess(credentials)
        }
    }

    private fun emitError(emitter: SingleEmitter<String>, error: AVVError) {
        if (!isDisposed(emitter)) {
            emitter.onError(error)
        }
    }
}
