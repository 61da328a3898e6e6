/*
 * An OkHttp interceptor that writes each outgoing request to logcat as a curl command, with
 * method, headers, body and URL. It then passes the unchanged request on. The Builder and the
 * no-argument constructor both create it with logging on by default.
 */
package com.galvimex.curl

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer

/** Logs every request as a curl command that replays it, then lets it through. */
class NetcoCurlInterceptor private constructor(private val enableBaseLogging: Boolean) : Interceptor {

    constructor() : this(true)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (enableBaseLogging) Log.d(TAG, request.toCurl())
        return chain.proceed(request)
    }

    private fun Request.toCurl() = buildString {
        append("curl -X ").append(method)
        val contentType = body?.contentType()
        // The body's content type is added as a header only when the request has no Content-Type
        // header of its own.
        if (contentType != null && headers["Content-Type"] == null) append(" -H \"Content-Type: ").append(contentType).append('"')
        headers.forEach { (name, value) -> append(" -H \"").append(name).append(": ").append(value).append('"') }
        // One-shot bodies are skipped, because writing them here would use them up before the real
        // send.
        body?.takeUnless { it.isOneShot() }?.let { body ->
            val text = Buffer().also(body::writeTo).readString(contentType?.charset() ?: Charsets.UTF_8)
            // Each single quote becomes '\'' so the shell text stays quoted: it's is written as
            // 'it'\''s'.
            append(" -d '").append(text.replace("'", "'\\''")).append('\'')
        }
        append(" \"").append(url).append('"')
    }

    class Builder {
        private var enableBaseLogging = true

        fun enableBaseLogging(enable: Boolean) = apply { enableBaseLogging = enable }

        fun build() = NetcoCurlInterceptor(enableBaseLogging)
    }

    private companion object {
        const val TAG = "NetcoCurl"
    }
}
