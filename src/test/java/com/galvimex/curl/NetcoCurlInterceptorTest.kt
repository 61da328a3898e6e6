/*
 * Sends requests through NetcoCurlInterceptor in an OkHttp client whose second interceptor answers
 * 200 itself, so nothing goes over the network. The messages logged under the NetcoCurl tag are
 * then compared with the expected curl commands.
 */
package com.galvimex.curl

import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class NetcoCurlInterceptorTest {

    // Runs the request through the interceptor, answering it locally; returns the response code
    private fun send(interceptor: NetcoCurlInterceptor, request: Request) = OkHttpClient.Builder()
        .addInterceptor(interceptor)
        .addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody()).build()
        }
        .build().newCall(request).execute().code

    /**
     * Messages ShadowLog recorded for the tag, in logging order.
     */
    private fun logged() = ShadowLog.getLogsForTag("NetcoCurl").map { it.msg }

    @Test
    fun rendersRequestsAsCurlCommands() {
        val post = Request.Builder().url("https://cdn.example/api/auth/delete")
            .header("Authorization", "Bearer xxx.app")
            .post("""{"authToken":"it's"}""".toRequestBody("application/json".toMediaType()))
            .build()
        val get = Request.Builder().url("https://cdn.example/api/cms?route=news").build()

        assertEquals(200, send(NetcoCurlInterceptor(), post))
        send(NetcoCurlInterceptor(), get)

        // Expected format: the method, then the Content-Type header taken from the body, then the
        // request headers. The body follows in single quotes, with each inner single quote closed,
        // escaped and reopened, and last comes the url in double quotes. The GET has no headers or
        // body.
        assertEquals(
            listOf(
                """curl -X POST -H "Content-Type: application/json; charset=utf-8" -H "Authorization: Bearer xxx.app" """ +
                    """-d '{"authToken":"it'\''s"}' "https://cdn.example/api/auth/delete"""",
                """curl -X GET "https://cdn.example/api/cms?route=news""""
            ),
            logged()
        )
    }

    @Test
    fun withoutBaseLoggingRequestsPassSilently() {
        // With base logging turned off, the request still gets its 200 but nothing is logged.
        val interceptor = NetcoCurlInterceptor.Builder().enableBaseLogging(false).build()
        assertEquals(200, send(interceptor, Request.Builder().url("https://cdn.example/").build()))
        assertEquals(emptyList<String>(), logged())
    }
}
