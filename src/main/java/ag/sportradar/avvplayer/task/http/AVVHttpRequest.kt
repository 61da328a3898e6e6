/*
 * Builds an OkHttp request from a request definition and runs it synchronously, returning the
 * status code and body text. The constructor copies the headers, an optional Content-Type and the
 * method with its body into a builder. load then validates the URL, sets it and executes the call
 * through the Firebase Performance wrapper, and loadObs runs that same blocking load once per
 * subscription.
 */
package ag.sportradar.avvplayer.task.http

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.reactivex.Observable
import java.net.MalformedURLException
import okhttp3.OkHttpClient
import okhttp3.Request

class AVVHttpRequest(private val httpClient: OkHttpClient = OkHttpClient(),
                     private val requestDef: AVVRequestDef)
{
    private var requestBuilder = Request.Builder()

    constructor(requestDef: AVVRequestDef) :
            this(OkHttpClient(), requestDef)

    init {
        for (requestParam in requestDef.requestData.headers){
            requestBuilder.addHeader(requestParam.key, requestParam.value)
        }
        val contentType = requestDef.requestData.contentType
        if (contentType != null) {
            requestBuilder.addHeader("Content-Type", contentType)
        }
        requestBuilder.method(requestDef.requestData.method, requestDef.requestData.requestBody)
    }

    fun load(): AVVHttpResponse {
        if (!requestDef.isUrlValid)
            throw MalformedURLException(requestDef.url + " is not a valid URL")

        val request = requestBuilder
                .url(requestDef.url)
                .build()

        val httpResponse = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))

        // string() reads the whole body into memory and closes it.
        val r = AVVHttpResponse(httpResponse.code, httpResponse.body?.string())

        return r
    }

    fun loadObs(): Observable<AVVHttpResponse> {
        // An exception thrown by load inside create reaches the subscriber through onError. The
        // response is emitted only while the subscriber is not disposed.
        return Observable.create { subscriber ->
            val r = load()
            if (!subscriber.isDisposed) {
                subscriber.onNext(r)
                subscriber.onComplete()
            }
        }
    }

    override fun toString(): String {
        return "url: " + requestDef.url + "\n" + requestDef.requestData + "\n\n\n"
    }
}
