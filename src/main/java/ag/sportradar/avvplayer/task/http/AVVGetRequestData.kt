/*
 * A GET request carries no body and no content type, only the given headers, which are empty by
 * default.
 */
package ag.sportradar.avvplayer.task.http

import okhttp3.RequestBody

/**
 * [AVVRequestData] for GET method requests.
 */
class AVVGetRequestData(headers: MutableMap<String, String> = mutableMapOf()) : AVVRequestData(headers) {
    override val method = "GET"
    override val contentType: String? = null
    override val requestBody: RequestBody? = null
}
