/*
 * Runs a heartbeat session as an Observable of AVVHeartbeatState. start either sends an initialize
 * request to get a ticket (DEFAULT type) or uses the configured ticket, then polls the validation
 * request at a fixed interval with that ticket. Each successful poll emits Beating. The first
 * failed or unreadable response ends the stream with an AVVError. intervalDisposable is the state
 * shared between start and the polling callbacks.
 */
package ag.sportradar.avvplayer.player.mediasession.heartbeat

import ag.sportradar.avvplayer.player.error.AVVError
import ag.sportradar.avvplayer.task.http.AVVHttpRequest
import ag.sportradar.avvplayer.task.http.AVVHttpResponse
import ag.sportradar.avvplayer.task.http.AVVPostRequestData
import ag.sportradar.avvplayer.task.http.AVVRequestDef
import ag.sportradar.avvplayer.util.AVVLog

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import org.json.JSONObject

internal class AVVHeartbeatManager(
    private val heartbeatConfig: AVVHeartbeat
) {

    private val tag = "HeartbeatManager"
    /**
     * Config time is taken as seconds, e.g. time = 30 gives a 30000 ms polling period.
     */
    private val validateIntervalMs = heartbeatConfig.time * 1000L

    /**
     * Set by prepareValidation and disposed by validate. It stays null until validation has
     * started.
     */
    private var intervalDisposable: Disposable? = null

    fun start(
        scheduler: Scheduler = Schedulers.computation()
    ): Observable<AVVHeartbeatState> {
        // With no subscribeOn, this block runs on the subscribing thread, including the blocking
        // initialize request.
        return Observable.create { emitter ->
            if (!heartbeatConfig.enabled) {
                emitter.emitNext(AVVHeartbeatState.Inactive)
                emitter.emitComplete()
                return@create
            }

            emitter.emitNext(AVVHeartbeatState.Initializing)

            // Only the DEFAULT type needs a round trip to get the ticket; any other type must have
            // a non-null configured ticket.
            if (heartbeatConfig.type == HeartbeatType.DEFAULT) {
                if (emitter.isDisposed) return@create
                // Returns null on IOException, and in that case loadRequest has already emitted
                // HeartbeatIOError.
                val initHttpResponse = loadRequest(heartbeatConfig.initializeRequest!!, emitter)
                val avvHeartbeatResponse =
                    initHttpResponse?.parseBody(AVVHeartbeatResponseParser())
                // Success needs both an OK HTTP status and a non-empty data field, because that
                // data becomes the ticket sent with each validation.
                fun checkSuccessState(): Boolean =
                    initHttpResponse?.isStatusOk() == true &&
                            avvHeartbeatResponse?.data?.isNotEmpty() == true

                if (checkSuccessState()) {
                    emitter.emitNext(AVVHeartbeatState.Active)
                    prepareValidation(emitter, avvHeartbeatResponse!!.data!!, scheduler)
                } else {
                    // The response's message and code are passed through when present; otherwise
                    // an empty message and -1 are used.
                    emitter.emitError(
                        AVVError.create(
                            AVVError.Type.HeartbeatInitError,
                            errorLocalized = avvHeartbeatResponse?.message ?: "",
                            externalErrorCode = avvHeartbeatResponse?.code ?: -1
                        )
                    )
                }
            } else {
                emitter.emitNext(AVVHeartbeatState.Active)
                prepareValidation(emitter, heartbeatConfig.ticket!!, scheduler)
            }
        }
    }

    /**
     * Performs the request synchronously and logs the outcome. Only an IOException is turned into
     * an error event, while a non-OK response is still returned for the caller to judge.
     */
    private fun loadRequest(
        requestDef: AVVRequestDef,
        emitter: ObservableEmitter<AVVHeartbeatState>
    ): AVVHttpResponse? {
        val httpRequest = AVVHttpRequest(requestDef)
        AVVLog.d(tag, httpRequest.toString())
        return try {
            val response = httpRequest.load()
            if (response.isStatusOk()) {
                AVVLog.d(tag, response.toString())
            } else {
                AVVLog.e(tag, response.toString())
            }
            response
        } catch (exception: IOException) {
            emitter.emitError(
                AVVError.create(AVVError.Type.HeartbeatIOError)
            )
            null
        }
    }

    private fun prepareValidation(
        emitter: ObservableEmitter<AVVHeartbeatState>,
        data: String,
        scheduler: Scheduler
    ) {
        // evaluate request data
        val postData = heartbeatConfig.validationRequest.requestData as? AVVPostRequestData
        // Injects the ticket under the key "ticket" into the body, either as a multipart field or
        // as a JSON property. Any other body or request-data type is sent unchanged.
        postData?.apply {
            if (postData.bodyType == AVVPostRequestData.BodyType.MULTIPART) {
                editMultiPartPostBody(object : AVVPostRequestData.EditMultiPartBodyCallback {
                    override fun edit(postParams: MutableMap<String, String>): MutableMap<String, String> {
                        postParams["ticket"] = data
                        return postParams
                    }
                })
            } else if (postData.bodyType == AVVPostRequestData.BodyType.JSON) {
                editJSONPostBody(object : AVVPostRequestData.EditJsonBodyCallback {
                    override fun edit(postBody: JSONObject): String {
                        postBody.put("ticket", data)
                        return postBody.toString()
                    }
                })
            }
        }

        // An initial delay of 0 makes the first validation run at once, then every
        // validateIntervalMs on the given scheduler.
        intervalDisposable =
            Observable.interval(
                0,
                validateIntervalMs,
                TimeUnit.MILLISECONDS,
                scheduler
            ).subscribe {
                validate(emitter)
            }
    }

    /**
     * Called on every interval tick. If the downstream has disposed, the tick only cancels the
     * timer, so polling stops at the first tick after disposal rather than immediately.
     */
    private fun validate(emitter: ObservableEmitter<AVVHeartbeatState>) {
        if (emitter.isDisposed.not()) {
            val validateHttpResponse = loadRequest(heartbeatConfig.validationRequest, emitter)
            val avvHeartbeatResponse =
                validateHttpResponse?.parseBody(AVVHeartbeatResponseParser())
            fun checkSuccessState(): Boolean =
                validateHttpResponse?.isStatusOk() == true && avvHeartbeatResponse?.success() == true

            if (checkSuccessState()) {
                emitter.emitNext(AVVHeartbeatState.Beating)
            } else {
                // Any non-OK status or a body whose success() is not true ends the session, and
                // the interval is disposed so no further requests are sent.
                emitter.emitError(
                    AVVError.create(
                        AVVError.Type.HeartbeatValidationError,
                        errorLocalized = avvHeartbeatResponse?.message ?: "",
                        externalErrorCode = avvHeartbeatResponse?.code ?: -1
                    )
                )
                intervalDisposable?.dispose()
                emitter.onComplete()
            }
        } else {
            intervalDisposable?.dispose()
        }
    }

    private fun isDisposed(
        emitter: ObservableEmitter<AVVHeartbeatState>
    ): Boolean = emitter.isDisposed

    /**
     * These wrappers skip events once the emitter is disposed, so a second terminal call, such as
     * the init error after an IO error, is dropped.
     */
    private fun ObservableEmitter<AVVHeartbeatState>.emitNext(state: AVVHeartbeatState) {
        if (!isDisposed(this)) {
            onNext(state)
        }
    }

    private fun ObservableEmitter<AVVHeartbeatState>.emitError(error: AVVError) {
        if (!isDisposed(this)) {
            onError(error)
        }
    }

    private fun ObservableEmitter<AVVHeartbeatState>.emitComplete() {
        if (!isDisposed(this)) {
            onComplete()
        }
    }

}
