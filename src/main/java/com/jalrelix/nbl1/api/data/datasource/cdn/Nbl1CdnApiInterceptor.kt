/*
 * Adds a request-source header and a fixed bearer Authorization header to each request it
 * intercepts, then passes the request down the OkHttp chain.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn

import com.jalrelix.nbl.core.trackNonFatal

import okhttp3.Interceptor
import okhttp3.Response

class Nbl1CdnApiInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        try {
            request = request.newBuilder()
                .addHeader("x-quark-req-src", "app_android")
                .addHeader("Authorization", "Bearer xxx.app")
                .build()
        } catch (e: Exception) {
            // If building fails, the error is reported and the original request still proceeds
            // without the added headers.
            trackNonFatal("error = $e")
        }

        return chain.proceed(request)
    }

}
